/*
 * Lets the user place saved signature images onto a picture and export the result. start puts the
 * picture path in the intent. initView loads that picture into iv with Glide and lists every file
 * in the signature folder in a horizontal row; a tapped signature is decoded and added to
 * stickerView. Save opens a two-item menu whose tapped index becomes saveMode, then calls
 * requestAction. onConfirm snapshots contentView to a PNG and either adds it to the gallery or
 * shares it. Signatures returned from SignActivity go to the front of the row.
 */
package com.dallatro.iqoriw.anzhuang.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.dallatro.iqoriw.anzhuang.App;
import com.dallatro.iqoriw.anzhuang.R;
import com.dallatro.iqoriw.anzhuang.adapter.SignImageAdapter;
import com.dallatro.iqoriw.anzhuang.base.BaseActivity;
import com.dallatro.iqoriw.anzhuang.util.FileSaver;
import com.dallatro.iqoriw.anzhuang.util.ImageSaver;
import com.dallatro.iqoriw.anzhuang.view.StickerView;

import java.io.File;
import java.util.ArrayList;

public class ImgSignActivity extends BaseActivity {
    /**
     * These annotated fields are assigned by ImgSignActivity_ViewBinding from the listed ids.
     */
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.sticker)
    StickerView stickerView;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * The view captured when saving, so everything drawn inside it, the picture and the stickers,
     * ends up in the PNG.
     */
    @BindView(R.id.contentView)
    ViewGroup contentView;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    /**
     * 返回  点击事件
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * 保存按钮点击
     */
    private void onSaveButtonClick(View view) {
        showSaveDialog();
    }

    //待签名图片的路径
    private String imgPath;
    private SignImageAdapter signAdapter;

    //0 保存到本地，其他为分享
    private int saveMode = 0;

    /**
     * 保存签名后的图片
     */
    private void saveSignedImage() {
        // Called before the capture so the snapshot reflects the sticker view after this reset.
        stickerView.clearDelRect();
        // The drawing cache is enabled only for the capture; the Bitmap is created from it before
        // the cache is disabled again.
        contentView.setDrawingCacheEnabled(true);
        Bitmap bmp = Bitmap.createBitmap(contentView.getDrawingCache());
        contentView.setDrawingCacheEnabled(false);
        if (bmp != null) {
            // The name is the save folder, a slash, the current epoch milliseconds and .png, so
            // saves in different milliseconds write different files.
            String fileName = App.getContext().getSavePath() + "/" + System.currentTimeMillis() + ".png";
            ImageSaver.saveBitmap(bmp, fileName);
            if (saveMode == 0) {
                // Only local mode registers the file with the gallery and shows a confirmation;
                // share mode passes the saved path to FileSaver.shareImage instead.
                ImageSaver.addToGallery(this, fileName);
                showMessage(contentView,"保存成功");
            } else {
                FileSaver.shareImage(appContext, fileName);
            }
        }
    }


    /**
     * 显示 保存图片的 模式弹窗 本地 还是 分享
     */
    private void showSaveDialog() {
        // Item order matters, because index 0 and index 1 become saveMode, which saveSignedImage
        // compares against 0.
        String[] items = new String[]{"保存到本地" , "分享"};
        QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(activity);
        builder.addItems(items , new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog , int which) {
                saveMode = which;
                // saveMode is assigned just above because the save path reads it after
                // requestAction.
                requestAction();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 打开签名页面并传入图片的地址
     */
    public static void start(Context context , String imgPath) {
        Intent intent = new Intent(context , ImgSignActivity.class);
        intent.putExtra("imgPath" , imgPath);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_img_sign;
    }

    @Override
    protected void initView() {

        topBar.addLeftImageButton(R.mipmap.back_write , R.id.qmui_topbar_item_left_back).setOnClickListener(view ->
                onBackClick(view));
        topBar.setTitle("签名");
        topBar.addRightTextButton("保存",R.id.top_bar_right_image).setOnClickListener(view ->
                        onSaveButtonClick(view));
        imgPath = getIntent().getStringExtra("imgPath");
        Glide.with(activity).load(imgPath).into(iv);

        //签名列表
        signAdapter = new SignImageAdapter(imageList);
        //选中
        signAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter , View view , int position) {
                // position indexes the adapter, whose items are the folder files loaded in
                // initView plus any returned signatures at the front. BitmapFactory.decodeFile
                // returns null when the file cannot be decoded.
                String path = signAdapter.getItem(position);
                //选中签名 加到图片上
                stickerView.addBitImage(BitmapFactory.decodeFile(path));
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        list.setLayoutManager(mLayoutManager);
        list.setAdapter(signAdapter);
        //加载已经保存的签名
        File signDir = new File(App.getContext().getSignPath());
        // A missing folder or an empty listing leaves the row empty, and the null check also
        // covers listFiles returning null on an I/O error. Files are added in listFiles order,
        // which is not sorted.
        if (signDir.exists()) {
            File[] signList = signDir.listFiles();
            if (signList != null && signList.length > 0) {
                for (File sign : signList) {
                    signAdapter.addData(sign.getAbsolutePath());
                }
            }
        }
        showBanner(bannerView);
    }

    @Override
    protected void onConfirm() {
        // The base hook runs first, then the snapshot and save.
        super.onConfirm();
        saveSignedImage();
    }

    //签名图片路径的集合
    private ArrayList<String> imageList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode , int resultCode , Intent data) {
        super.onActivityResult(requestCode , resultCode , data);
        // 10010 is the request code checked for a returned signature. Only a RESULT_OK result is
        // used, and its imgPath goes to index 0 so the newest signature shows first.
        if (requestCode == 10010 && resultCode == RESULT_OK) {
            String imgPath = data.getStringExtra("imgPath");
            signAdapter.addData(0, imgPath);
            signAdapter.notifyDataSetChanged();
        }
    }

    /**
     * No ids are given here; the generated binding attaches this handler to the add view through a
     * debouncing listener.
     */
    @OnClick
    public void onViewClick(View view) {
        SignActivity.start(activity);
    }

}
