package com.cyvitra.zybox.model

/**
 * 图片上传
 */
data class UpImage(
	var id: Int,
	var type: Short,
	var fileWidth: Int,
	var fileHeight: Int,
	var url: String,
	var thumbUrl: String,
	var attachment: String,
)
