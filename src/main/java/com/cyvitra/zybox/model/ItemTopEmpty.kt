package com.cyvitra.zybox.model

/**
 * 介绍：无数据的占位实体
 */
class ItemTopEmpty
