/*
 * Gives Gson the full generic type ArrayList<CouponModel> for deserializing coupon lists.
 */
package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.ui.dialog.CouponListDialog
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class CouponModelListType:TypeToken<ArrayList<CouponListDialog.CouponModel>>()
