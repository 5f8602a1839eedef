/*
 * Shows the account and settings tab. It fills the view binding with the version, the language
 * name and the observed user ID. Each settings row opens a dialog, a web page or an activity, and
 * tapping the ID copies it to the clipboard with a toast. A native ad is loaded into the ad
 * container. The binding exists only from onCreateView to onDestroyView, so every view access goes
 * through the nullable mBinding.
 */
package com.dalroria.tube.video.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dalroria.tube.video.App
import com.dalroria.tube.video.R
import com.dalroria.tube.video.ad.AdCallback
import com.dalroria.tube.video.ad.AdManager
import com.dalroria.tube.video.ad.AdUnitIds
import com.dalroria.tube.video.ui.dialog.CommentDialog
import com.dalroria.tube.video.ui.dialog.LanguageSelectDialog
import com.dalroria.tube.video.utils.AppInfoUtils
import com.dalroria.tube.video.utils.LanguageUtils
import com.dalroria.tube.video.utils.ToastHelper
import com.health.earnmoney.activity.MedalWallActivity
import com.prirato.sdk.core.binding.InfoFragmentBinding
import com.prirato.sdk.core.bs.AppConfig
import java.util.Locale

class InfoFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists,
     * which is why the code below uses safe calls.
     */
    private var mBinding: InfoFragmentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = InfoFragmentBinding.inflate(inflater, container, false)
        // Non-null here because it was assigned on the line above.
        return mBinding!!.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding?.versionText?.text = AppInfoUtils.getVersionName(activity)
        mBinding?.languageNameText?.text = LanguageUtils.getCurrentLanguageName()

        // Observed with viewLifecycleOwner so updates stop once the view is destroyed and mBinding
        // is null; a null profile leaves the shown ID unchanged.
        App.getAppState().userInfo.observe(viewLifecycleOwner) { userProfile ->
            if (userProfile == null) {
                return@observe
            }
            // 绑定用户ID
            mBinding?.userIdText?.text = userProfile.userId
        }

        // 隐私协议
        mBinding?.privacyPolicyItem?.setOnClickListener {
            NetWorkActivity.gotoCommonWebActivity(activity, null, AppConfig.getPrivacyPolicyUrl(), 1)
        }

        // 给个五星好评吧
        mBinding?.rateUsItem?.setOnClickListener {
            val manager = activity?.supportFragmentManager
            manager?.let {
                CommentDialog.newInstance().show(it, "show_rate_us")
            }
        }

        mBinding?.copyIdIcon?.setOnClickListener {
            onClickMineId()
        }
        mBinding?.userIdText?.setOnClickListener {
            onClickMineId()
        }
        mBinding?.languageItem?.setOnClickListener {
            LanguageSelectDialog(requireActivity()).showSafely(activity)
        }
        mBinding?.medalWallItem?.setOnClickListener {
            MedalWallActivity.launch(requireActivity())
        }

        // The ad is placed in adContainer using the tab banner layout, and MeTabAdListener reports
        // the ME_TAB scene for its callbacks.
        AdManager.loadAndShowNative2(
            activity,
            mBinding?.adContainer,
            AdUnitIds.getNativeAdUnit(),
            R.layout.ad_fl_layout_for_tab_banner,
            MeTabAdListener(),
        )
    }

    /**
     * Its only override reports ME_TAB as the ad scene for this tab.
     */
    class MeTabAdListener : AdCallback() {
        override fun getAdScene(): AdManager.AdScence {
            return AdManager.AdScence.ME_TAB
        }
    }

    /**
     * Copies the ID text currently displayed rather than a value read from the profile, then shows
     * a toast with that ID substituted into the user_id_copy format string.
     */
    fun onClickMineId() {
        val userId: String = mBinding?.userIdText?.text.toString()
        val cm = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val mClipData = ClipData.newPlainText("Label", userId)
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData)

        ToastHelper.INSTANCE.showToast(String.format(Locale.getDefault(), getString(R.string.user_id_copy), userId))
    }
}
