/*
 * Holds the machine list and a "full" flag as LiveData. The flag is seeded lazily from the SPUtils
 * preference "is_cloud_list_full", defaulting to false. setFull writes both the LiveData and that
 * preference, so the flag survives a restart.
 */
package com.cyvitra.zybox.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.SPUtils
import com.cyvitra.zybox.model.CloudPhoneMachine

class CloudPhoneViewModel : ViewModel() {


    val machineList by lazy { MutableLiveData<List<CloudPhoneMachine>>() }

    val isFull by lazy {
        MutableLiveData<Boolean>().also {
            it.value =
                SPUtils.getInstance().getBoolean("is_cloud_list_full", false)
        }
    }

    fun setMachineList(list: List<CloudPhoneMachine>?) {
        // Setting value must happen on the main thread under LiveData rules. A null list is stored
        // as is.
        this.machineList.value = list
    }

    fun setFull(full: Boolean) {
        isFull.value = full
        SPUtils.getInstance().put("is_cloud_list_full", full)
    }
}
