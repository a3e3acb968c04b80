package com.cyvitra.zybox.model

/**
 * 介绍：首发信息容器
 */
data class ItemHomeLatestServerContainer(val data: List<ItemHomeLatestServerLaunch>)
