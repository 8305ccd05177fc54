/*
 * Lets the user pick photos. An album grid comes first, and ChoosePicTask runs in the background
 * while a loading dialog shows. Album taps go to ChoosePicItemClickListener. While inPhotoMode is
 * set, taps on photos toggle them in the adapter's selectedPaths map, and the right title returns
 * the chosen paths in EXTRA_CHOOSE_BITMAPS. Back in photo mode returns to the albums and drops the
 * selection.
 */
package com.dornerex.store.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.dornerex.store.R;
import com.dornerex.store.adapter.PhotoGridAdapter;
import com.dornerex.store.aty.login.BaseLoginAty;
import com.dornerex.store.model.ImageBucket;
import com.dornerex.store.model.Notice;
import com.shop.store.utils.ToastUtils;
import com.dornerex.store.view.dialog.RoundDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 选择图片
 */

public class ChoosePicActivity extends BaseLoginAty{

    public static final String EXTRA_CHOOSE_BITMAPS="com.dornerex.store.CHOOSE_BITMAPS";

    GridView photoGrid;
    GridView albumGrid;
    PhotoGridAdapter photoAdapter;
    List<ImageBucket> imageBuckets;

    //控制标题的变化
    boolean inPhotoMode;
    /**
     * Photos shown in the grid. Each Notice's read flag marks it as selected, its link is the path
     * returned, and its index, as a string, is its key in selectedPaths.
     */
    List<Notice> photoItems = new ArrayList<Notice>();

    //传入的可选图片数量
    int maxCount;

    RoundDialogFragment loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_pic);
    }

    @Override
    public void initData() {
        super.initData();

        // Requested count, or 0 when the extra is absent.
        maxCount = getIntent().getIntExtra("com.dornerex.store.CHOOSE_PHOTO_COUNT",0);
        // Found here rather than in initViews, which attaches the album listener to it, so
        // initData must run before initViews.
        albumGrid = (GridView)findViewById(R.id.gv_album);

        // One dialog instance is created and then reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = new RoundDialogFragment();
        }
        loadingDialog.show(getFragmentManager(),"RoundDialog");
        ChoosePicTask task = new ChoosePicTask(this);
        task.execute();
    }

    @Override
    public void configureTitle() {
        super.configureTitle();
        getTitleBar().setMidTitle("选择相册");
    }

    @Override
    public void initViews() {
        photoGrid = (GridView)findViewById(R.id.gv_photos);
        albumGrid.setOnItemClickListener(new ChoosePicItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_left_level1:
                onBackPressed();
                break;
            case R.id.title_right_level1:
                // Outside photo mode the right title does nothing.
                if(inPhotoMode) {
                    Intent data = new Intent();
                    // The list is an ArrayList, which is Serializable, so it can go into the
                    // intent as it is.
                    data.putExtra(EXTRA_CHOOSE_BITMAPS,(Serializable)getSelectedPaths());
                    setResult(RESULT_OK,data);
                    finish();
                }
                break;
            case R.id.iv_photo:
                // The view's tag holds the photo's position in photoItems.
                int index = (Integer)v.getTag();
                if(!photoItems.get(index).read){
                    // At most six photos: with selectLimit at 5, a tap selects a sixth and raises
                    // it to 6, and the next tap on an unselected photo only shows a toast.
                    if (photoAdapter.selectLimit < 6) {
                        photoItems.get(index).read = true;
                        photoAdapter.selectedPaths.put(String.valueOf(index), photoItems.get(index).link);
                        photoAdapter.selectLimit++;
                    }else{
                        ToastUtils.showText("最多选择6张相片");
                    }
                }else{
                    // Deselecting removes the entry under the same string-index key and lowers the
                    // count.
                    photoAdapter.selectedPaths.remove(String.valueOf(index));
                    photoItems.get(index).read = false;
                    photoAdapter.selectLimit--;
                }
                photoAdapter.setData(photoItems);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // In album mode back closes the screen. In photo mode it returns to the album grid, clears
        // the right title, and clears the selected paths and every read flag.
        if(!inPhotoMode) {
            finish();
        }else{
            getTitleBar().setMidTitle("选择相册");
            getTitleBar().setRightTitle("",this);
            photoGrid.setVisibility(View.GONE);
            albumGrid.setVisibility(View.VISIBLE);
            inPhotoMode = false;
            photoAdapter.selectedPaths.clear();
            for(int i = 0;i < photoItems.size();i++){
                if(photoItems.get(i).read){
                    photoItems.get(i).read = false;
                }
            }
        }
    }

    /**
     * Collects the map's values, the selected paths, in the map's iteration order.
     */
    private List<String> getSelectedPaths(){
        List<String> selectPaths = new ArrayList<String>();
        Iterator iter = photoAdapter.selectedPaths.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            selectPaths.add((String) entry.getValue());
        }
        return selectPaths;
    }

}
