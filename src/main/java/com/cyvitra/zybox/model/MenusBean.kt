package com.cyvitra.zybox.model

/**
 * Each item keeps its child menus in data, so menus can nest to any depth.
 */
data class MenusBean(
        // 菜单ID
        val id: Int,
        // 菜单名称
        val name: String,
        // 菜单图标地址（灰色）
        val icon_gray: String,
        // 菜单图标地址（亮色）
        val icon_light: String,
        // 类型
        val type: String,
        // 关联事件
        val event: String,
        // URL地址
        val url: String,
        // 打开方式
        val open_method: Int,
        // 描述
        val descr: String,
        // 下一级菜单
        val data: List<MenusBean>
)
