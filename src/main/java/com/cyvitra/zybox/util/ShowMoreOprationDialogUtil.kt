/*
 * Opens the more-operations popup for a forum thread or one of its posts. Both entry points lead
 * into the full overload. That overload does nothing unless the context is a LifecycleOwner and a
 * logged-in user with a bbsUser exists. It then builds a non-draggable XPopup around
 * MoreOprationDialog, which reports the chosen action through the Int callback.
 */
package com.cyvitra.zybox.util

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.BbsThreadModel
import com.cyvitra.zybox.ui.dialog.MoreOprationDialog
import com.lxj.xpopup.XPopup

class ShowMoreOprationDialogUtil {
    companion object{
        /**
         * Thread-only entry: forwards postId as null and both canApprove and canDelete as false,
         * so only the flags passed here reach the dialog.
         */
        fun showMoreOprationDialog(
            context: Context,
            ability: BbsThreadModel.Ability?,
            threadId: String,
            isTop: Boolean = false,
            isEssence: Boolean = false,
            isHot: Boolean = false,
            isSink: Boolean = false,
            callback: ((type: Int) -> Unit)
                                   ){
            showMoreOprationDialog(context,ability,threadId,null,false,false, isTop, isEssence, isHot, isSink,callback)

        }
        fun showMoreOprationDialog(
            context: Context,
            ability: BbsThreadModel.Ability?,
            threadId: String,
            postId: String?,
            canApprove: Boolean,
            canDelete: Boolean,
            isTop: Boolean = false,
            isEssence: Boolean = false,
            isHot: Boolean = false,
            isSink: Boolean = false,
            callback: ((type: Int) -> Unit)
        ){
            // When either check fails, no popup is shown and the callback is never invoked, so
            // callers get no signal.
            if(!(context is LifecycleOwner)
                || UserManager.loginUser == null || UserManager.loginUser?.bbsUser == null){
                return;
            }
            // isSink is handed to the dialog under the name isBottom.
            XPopup.Builder(context)
                .enableDrag(false)
                .asCustom(
                    MoreOprationDialog(
                        context = context,
                        ability = ability,
                        threadId = threadId,
                        postId = postId,
                        canApprove = canApprove,
                        canDelete = canDelete,
                        isTop = isTop,
                        isEssence = isEssence,
                        isHot = isHot,
                        isBottom = isSink,
                        callback = callback
                    )
                )
                .show()
        }
    }
}
