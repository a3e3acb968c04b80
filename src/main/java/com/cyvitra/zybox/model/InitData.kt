/*
 * Carries initialization settings; none of the twelve fields has a default, so each must be
 * passed, and only rawData is nullable and reassignable.
 */
package com.cyvitra.zybox.model

data class InitData(
    val name: String,
    val icon: String,
    val onekey_appid: String,
    val protocol: ProtocolBean,
    val service: ServiceBean,
    val cp_origin_url: String,
    val oauth_login: OauthLoginBean,
    val options: OptionsBean,
    val menus: List<MenusBean>,
    val ticket: String,
    val init_uk: String,
    var rawData: String?
)
