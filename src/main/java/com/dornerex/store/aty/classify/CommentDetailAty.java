/*
 * Shows one product comment in full. The comment id arrives as an intent extra, and loadData posts
 * it to the comment-detail endpoint through a CommentDetailParser. showDetail takes a parsed
 * HKCommentDetail and writes it into the views found in initViews, so those lookups must happen
 * before it runs.
 */
package com.dornerex.store.aty.classify;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.adapter.CommentImageAdapter;
import com.dornerex.store.adapter.RatingStarAdapter;
import com.dornerex.store.aty.login.BaseLoginAty;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.CommentDetailParser;
import com.dornerex.store.model.HKCommentDetail;
import com.shop.store.utils.ImageLoaderHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CommentDetailAty extends BaseLoginAty {

    private TextView nameView;
    private TextView timeView;
    private TextView contentView;
    private ListView starLabelList;
    private ImageView avatarView;
    private ImageView goodsImage;
    private ListView picList;


    @Override
    public void configureTitle() {
        super.configureTitle();
        getTitleBar().setTitle(getString(R.string.string_comment_detail_title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_comment_detail);
    }

    @Override
    public void initViews() {
        avatarView = (ImageView) findViewById(R.id.civ_comment_avatar);
        nameView = (TextView) findViewById(R.id.tv_comment_name);
        timeView = (TextView) findViewById(R.id.tv_comment_time);
        goodsImage = (ImageView) findViewById(R.id.iv_item_comment_goods);
        starLabelList = (ListView) findViewById(R.id.lv_star_label);
        contentView = (TextView) findViewById(R.id.tv_comment_detail_content);
        picList = (ListView) findViewById(R.id.lv_comment_detail_pic);
    }

    @Override
    public void loadData() {
        // The parser is attached to this activity before it executes, and its results go to a
        // CommentDetailCallback built around this screen.
        RequestTask task = new RequestTask(Request.Method.POST, true);
        task.setPath("c=order&a=getCommentDetail");
        task.setParams(buildParams());
        new CommentDetailParser(new CommentDetailCallback(this)).attach(this).execute(task);
    }

    /**
     * Writes every view from one parsed detail. The goods image is requested at the view's current
     * width and height, which are whatever the view measures at the moment of the call.
     */
    void showDetail(HKCommentDetail data) {
        ImageLoaderHelper.displayAvatar(avatarView, data.getAvatar());
        nameView.setText(data.getName());
        timeView.setText(data.getCreateTime());
        ImageLoaderHelper.displaySizedImage(goodsImage, data.getGoodsPicUrl(), goodsImage.getWidth(), goodsImage.getHeight());
        // The empty check uses the trimmed text, but the untrimmed text is what gets shown. A
        // content of three spaces shows the default string, while " ok " is shown with its spaces
        // kept.
        String content = data.getContent().trim();
        contentView.setText(TextUtils.isEmpty(content) ? getString(R.string.comment_content_text_default) : data.getContent());
        RatingStarAdapter starAdapter = new RatingStarAdapter(this, data.getTagValues(), R.layout.item_comment_label);
        starLabelList.setAdapter(starAdapter);
        // getPics returns an array, and Arrays.asList wraps it as a fixed-size list for the
        // adapter.
        CommentImageAdapter imageAdapter = new CommentImageAdapter(this, Arrays.asList(data.getPics()), R.layout.item_image);
        picList.setAdapter(imageAdapter);
    }


    private Map<String, String> buildParams(){
        Map<String, String> params = new HashMap<String, String>();
        // CommentListAty and GoodDetailsActivity put the id under this same key. If the extra is
        // absent, the parameter value is null.
        params.put("commentId", getIntent().getStringExtra("com.dornerex.storeEXTRA_COMMENT_ID"));
        return params;
    }
}
