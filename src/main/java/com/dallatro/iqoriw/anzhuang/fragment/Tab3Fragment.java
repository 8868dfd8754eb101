/*
 * Tab with four menu entries, where a tap stores the entry's id in menuId and calls triggerAction.
 * initData posts a dialog that offers the camera or the photo album, and each choice sits behind a
 * permission request. An image path from either source goes to handleImagePath, which picks the
 * next screen using the stored menuId. Both result launchers are registered in initView and used
 * later by takePhoto and pickFromAlbum.
 */
package com.dallatro.iqoriw.anzhuang.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;
import com.rmondjone.camera.CameraActivity;
import com.dallatro.iqoriw.anzhuang.R;
import com.dallatro.iqoriw.anzhuang.activity.DistinguishActivity;
import com.dallatro.iqoriw.anzhuang.activity.ImgSignActivity;
import com.dallatro.iqoriw.anzhuang.activity.ImgTextActivity;
import com.dallatro.iqoriw.anzhuang.base.BaseBindFragment;
import com.dallatro.iqoriw.anzhuang.util.PermissionUtils;

import java.io.File;

public class Tab3Fragment extends BaseBindFragment {
    /**
     * Id of the last tapped menu entry. It is 0 until a tap, and handleImagePath treats 0 like
     * menu2, sending the image to ImgSignActivity.
     */
    private int menuId;
    private ActivityResultLauncher<PickerMediaParameter> pickLauncher;
    private ActivityResultLauncher<Intent> cameraLauncher;

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initView() {
        topBar.setTitle("签名");
        // The picker's result is delivered to onPickResult.
        pickLauncher = registerForActivityResult(new PickerMediaContract(), this::onPickResult);
        // 拍照结果回调需在 Fragment 创建阶段注册
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only the data intent is checked, so a result with no data or no imagePath extra
                // does nothing. The path goes through a file Uri and back, so "/x/y.jpg" reaches
                // handleImagePath unchanged as "/x/y.jpg".
                if (result.getData() != null) {
                    String imagePath = result.getData().getStringExtra("imagePath");
                    if (imagePath != null) {
                        File file = new File(imagePath);
                        Uri uri = Uri.fromFile(file);
                        handleImagePath(uri.getPath());
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Posting to the top bar delays the dialog until the main thread runs the queued task,
        // after the current setup has finished.
        topBar.post(this::showSourceDialog);
    }

    private void showSourceDialog() {
        String[] items = {"拍照", "本地相册"};
        QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
        // which is the index of the chosen item: 0 means the camera and any other value means the
        // album. The camera path needs both the storage and camera permissions. The dialog closes
        // right after the request is made, before any grant arrives.
        builder.addItems(items, (dialog, which) -> {
            if (which == 0) {
                PermissionUtils.request(requireActivity(), new PermissionUtils.Callback() {
                    @Override
                    public void onGranted() {
                        takePhoto();
                    }
                }, Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            } else {
                PermissionUtils.request(requireActivity(), new PermissionUtils.Callback() {
                    @Override
                    public void onGranted() {
                        pickFromAlbum();
                    }
                }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            }
            dialog.dismiss();
        });
        builder.show();
    }

    private void takePhoto() {
        Intent intent = new Intent(requireActivity(), CameraActivity.class);
        intent.putExtra("MongolianLayerType", CameraActivity.c.IDCARD_POSITIVE);
        // The photo comes back through the callback that initView registered, which reads the
        // imagePath extra.
        cameraLauncher.launch(intent);
    }

    private void pickFromAlbum() {
        // Requests the storage permission itself, so the picker opens only from this method's own
        // grant callback. It asks for images only, with at most one selection.
        PermissionUtils.request(requireActivity(), new PermissionUtils.Callback() {
            @Override
            public void onGranted() {
                PickerMediaParameter picker = new PickerMediaParameter();
                picker.image();
                picker.max(1);
                pickLauncher.launch(picker);
            }
        }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    private void onPickResult(PickerMediaResult result) {
        // Anything other than a successful single pick, including a cancelled picker, is ignored.
        if (result.isSuccess() && result.getCount() == 1) {
            MediaModel media = result.getResultData().get(0);
            handleImagePath(media.getPath());
        }
    }

    /**
     * menu1 opens ImgTextActivity. menu4 and menu3 open DistinguishActivity's selector with 2 and
     * 1. Every other id, including menu2 and the initial 0, opens ImgSignActivity.
     */
    private void handleImagePath(String imagePath) {
        if (menuId == R.id.menu1) {
            ImgTextActivity.start(context, imagePath);
        } else if (menuId == R.id.menu4) {
            DistinguishActivity.selector.open(getContext(), imagePath, 2);
        } else if (menuId == R.id.menu3) {
            DistinguishActivity.selector.open(getContext(), imagePath, 1);
        } else {
            ImgSignActivity.start(context, imagePath);
        }
    }

    @OnClick({R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4})
    public void onViewClick(View view) {
        // menuId is set before triggerAction, so any image handled afterwards is routed by the
        // most recent tap.
        menuId = view.getId();
        triggerAction();
    }
}
