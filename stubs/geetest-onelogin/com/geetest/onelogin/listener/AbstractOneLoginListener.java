// Stand-in for the GeeTest OneLogin SDK (com.geetest.onelogin, vendor; not served): plain stand-in for a
// sign-in service. One-click (carrier) login is not available here: the SDK never initialises and
// requestToken answers with an error result.
package com.geetest.onelogin.listener;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.geetest.onelogin.view.GTContainerWithLifecycle;
import com.geetest.onelogin.view.GTGifView;
import com.geetest.onelogin.view.GTVideoView;
import com.geetest.onelogin.view.LoadingImageView;

import org.json.JSONObject;

public abstract class AbstractOneLoginListener {
    /** The result: status 200 with process_id/token, or an error status with errorCode and metadata. */
    public abstract void onResult(JSONObject jsonObject);

    public void onAuthActivityViewInit(TextView titleView, TextView numberView, TextView sloganView,
                                       TextView switchView, TextView logBtnView, TextView privacyTextView,
                                       CheckBox privacyCheckBox, RelativeLayout eyeLayout, RelativeLayout titleLayout,
                                       RelativeLayout rootLayout, RelativeLayout bgLayout, LinearLayout privacyLayout,
                                       RelativeLayout loginBtnLayout, RelativeLayout switchBtnLayout,
                                       ImageView backView, ImageView logoView, LoadingImageView progressBar,
                                       GTGifView bgGifView, GTContainerWithLifecycle backgroundContainer,
                                       GTVideoView backgroundVideoView, ImageView backgroundImageView,
                                       FrameLayout eyeContainerLayout) {
    }

    public void onLoginButtonClick() {
    }

    public void onPrivacyClick(String name, String url) {
    }
}
