/*
 * Settings screen whose three rows either launch PrivacyActivity with mode 0 or 1 or open
 * FeedbackActivity. SettingFragment_ViewBinding routes taps on those ids into viewClick.
 */
package com.dallatro.iqoriw.anzhuang.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.dallatro.iqoriw.anzhuang.R;
import com.dallatro.iqoriw.anzhuang.activity.FeedbackActivity;
import com.dallatro.iqoriw.anzhuang.activity.PrivacyActivity;
import com.dallatro.iqoriw.anzhuang.base.BaseBindFragment;

public class SettingFragment extends BaseBindFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    /**
     * Nothing is prepared here, because every row is handled through viewClick.
     */
    @Override
    protected void initView() {

    }

    @OnClick({R.id.feedback, R.id.policy, R.id.layoutPrivacy})
    public void viewClick(View view) {
        switch (view.getId()) {
            // layoutPrivacy passes 0 and policy passes 1, so the two rows open PrivacyActivity in
            // different modes. Any id outside the three does nothing.
            case R.id.layoutPrivacy:
                PrivacyActivity.start(getContext(), 0);
                break;
            case R.id.policy:
                PrivacyActivity.start(getContext(), 1);
                break;
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;

        }
    }

}
