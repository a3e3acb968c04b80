/*
 * Holds the free, used and total machine counts together with the list of free machines.
 */
package com.cyvitra.zybox.model

data class CloudDeviceModel(val free: Int, val free_list: List<CloudPhoneMachine>, val total: Int, val use: Int)
