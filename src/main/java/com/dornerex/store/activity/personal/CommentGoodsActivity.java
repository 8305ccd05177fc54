/*
 * Collects a review for one goods item of an order and posts it to the server. loadData asks
 * getCommentLabel for the rating labels of the order and goods ids read in initData, so it relies
 * on initData having run first. Star ratings flow through onRatingChanged into labelScores, and
 * joinScores flattens them into star_text on submit. Photos arrive either from PhotoPicker through
 * onPhotoLoaded or from the album branch of onActivityResult. Both paths shrink each image with
 * compressBitmap into the shared bitmaps list, which the grid adapter displays and submit encodes
 * into pic1 to pic6.
 */
package com.dornerex.store.activity.personal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.adapter.CommentPhotoAdapter;
import com.dornerex.store.aty.login.BaseLoginAty;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.CommentLabelParser;
import com.dornerex.store.dao.request.PassthroughParser;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.CommentLabel;
import com.shop.store.utils.AppLog;
import com.shop.store.utils.DateUtils;
import com.shop.store.utils.OrderUtils;
import com.shop.store.utils.PhotoPicker;
import com.shop.store.utils.ToastUtils;
import com.dornerex.store.view.custom.HeightMaxListView;
import com.dornerex.store.view.dialog.ActionSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentGoodsActivity extends BaseLoginAty implements RatingBar.OnRatingBarChangeListener,PhotoPicker.PhotoPickerCallback, ActionSheetDialog.ActionSheetListener{

    /**
     * Intent extra keys under which EditCommentActivity passes the order and goods ids when it
     * starts this screen for a result.
     */
    public static final String ORDER_ID_EXTRA = "com.dornerex.store.ORDER_ID ";
    public static final String GOODS_ID_EXTRA = "com.dornerex.store.GOODS_ID";
    public static final String CHOOSE_PHOTO_COUNT_EXTRA = "com.dornerex.store.CHOOSE_PHOTO_COUNT";

    //打分条目 listView
    HeightMaxListView labelListView;
    //打分选项
    List<CommentLabel> labels;
    //商品图片
    ImageView goodsImage;
    private String goodsId;
    private String orderId;
    //评论提交内容
    private EditText contentEdit;
    //是否匿名评论
    String isAnonymous = "1";
    //选项id:分数（1-10分）
    Map<String, String> labelScores = new HashMap<String, String>();
    /**
     * Its change listener is a separate CommentCheckedListener bound to this activity; isAnonymous
     * starts as "1" and is sent as is_anon.
     */
    private CheckBox anonymousCheckBox;//匿名评论复选框

    /**
     * Created lazily on the first action-sheet choice; onActivityResult handles no result until it
     * exists.
     */
    private PhotoPicker photoPicker;
    /**
     * Holds the OrderUtils.bitmapToString form of each photo. It is cleared and rebuilt from
     * bitmaps on every submit, and submitComment reads it as pic1 to pic6.
     */
    private List<String> picPaths = new ArrayList<String>();
    /**
     * The compressed photos in the order they were added. The same list instance is handed to
     * CommentPhotoAdapter, and the add button caps it at six.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    private GridView photoGrid;
    private CommentPhotoAdapter photoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_goods);
    }
    @Override
    public void initData() {
        super.initData();
        orderId = getIntent().getStringExtra(ORDER_ID_EXTRA);
        goodsId = getIntent().getStringExtra(GOODS_ID_EXTRA);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        getTitleBar().setTitleRes(R.string.title_aty_comment);
    }

    @Override
    public void initView() {

        //商品信息
        goodsImage = findViewById(R.id.iv_item_comment_goods);
        // Clicks on the submit, add-photo and text-area views all go to onClick through this
        // activity.
        findViewById(R.id.btn_submit_comment).setOnClickListener(this);
        //打分条目
        labelListView = findViewById(R.id.lv_star_label);

        //评论内容：500字限制
        contentEdit = findViewById(R.id.et_goods_comment_content);
        // The 500-character limit is also checked at submit time in onClick, where longer text is
        // refused.
        contentEdit.addTextChangedListener(new CommentTextWatcher(this));

        //匿名评论
        anonymousCheckBox = findViewById(R.id.cb_is_anon_comment);
        anonymousCheckBox.setOnCheckedChangeListener(new CommentCheckedListener(this));

        //发表晒图按钮
        findViewById(R.id.tv_add_comment_pic).setOnClickListener(this);

        //点击时切换软键盘
        findViewById(R.id.ll_text_comment).setOnClickListener(this);
        //晒图
        photoGrid = findViewById(R.id.gv_my_comment_photo);
    }

    @Override
    public void loadData() {
        super.loadData();
        loadComment(orderId, goodsId);
    }

    /**
     * Sends the order and goods ids to getCommentLabel; CommentLabelParser parses the reply and
     * hands it to CommentLabelCallback, tied to this activity through attach.
     */
    private void loadComment(String orderId, String goodsId) {
        RequestTask task = new RequestTask(Request.Method.POST, true);
        task.setPath("c=order&a=getCommentLabel");
        task.setParams(new HashMap<String, String>());
        task.getParams().put("goodsid",goodsId);
        task.getParams().put("orderid",orderId);
        CommentLabelParser parser = new CommentLabelParser(new CommentLabelCallback(this));
        parser.attach(this).execute(task);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_text_comment:
                InputMethodManager inputManager =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Tapping anywhere in the text area shows or hides the soft keyboard.
                inputManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            //发表晒图
            case R.id.tv_add_comment_pic:
                // Six matches the six pic slots that submitComment sends.
                if(bitmaps.size()==6){
                    ToastUtils.show("图片已添加完毕");
                }else {
                    // Both sheet items report back to onItemClick on this activity, which maps
                    // item 1 to the camera and item 2 to the album.
                    new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)//
                            .addSheetItem("拍照", ActionSheetDialog.ActionSheetItemColor.Blue, this).addSheetItem("从相册中获取", ActionSheetDialog.ActionSheetItemColor.Blue, this).show();
                }
                break;
            case R.id.title_left_level1:
                onBackPressed();
                break;
            //提交评论
            case R.id.btn_submit_comment:
                String content = contentEdit.getText().toString();

                // Over 500 characters only logs the current scores and shows a toast; nothing is
                // sent.
                if (content.length()>500) {
                    AppLog.logInfo("start="+joinScores(labelScores)+",mIsanon="+isAnonymous);
                    ToastUtils.show("输入字符过长");
                } else {
                    //获取pic1-pic6,和拼好的评论--labelScores:打分、userid、orderid、分数(1-10)
                    picPaths.clear();
                    // Each bitmap is encoded in list order, so the first photo in the grid becomes
                    // pic1.
                    for(int i=0;i<bitmaps.size();i++){
                        picPaths.add(OrderUtils.bitmapToString(bitmaps.get(i)));
                    }
                    String userid = MyApplication.getInstance().getUserInfo().getUserId();
                    String starText = joinScores(labelScores);

                    submitComment(userid, orderId, content, isAnonymous, goodsId, starText);
                }
                break;

            //删除图片
            case R.id.iv_close:
                // The close icon's tag is read as an index into bitmaps; removing one shifts every
                // later photo down a slot before the adapter is refreshed.
                int position = (int) v.getTag();
                bitmaps.remove(position);
                photoAdapter.setData(bitmaps);
                break;
            default:
                break;
        }
    }


    /**
     * Posts the review to addComment. Unused picture slots are sent as empty strings, so with two
     * photos only pic1 and pic2 carry data and pic3 to pic6 are "".
     */
    private void submitComment(String userid, String orderid, String content, String isAnonymous, String goodsid, String starText) {

        RequestTask task = new RequestTask(Request.Method.POST, true);
        task.setPath("c=order&a=addComment");
        task.setParams(new HashMap<String, String>());
        task.getParams().put("userid", userid);
        task.getParams().put("orderid", orderid);
        task.getParams().put("content", content);
        task.getParams().put("is_anon", isAnonymous);
        task.getParams().put("goodsid", goodsid);
        task.getParams().put("star_text", starText);
        task.getParams().put("pic1", picPaths.size() > 0 ? picPaths.get(0) : "");
        task.getParams().put("pic2", picPaths.size() > 1 ? picPaths.get(1) : "");
        task.getParams().put("pic3", picPaths.size() > 2 ? picPaths.get(2) : "");
        task.getParams().put("pic4", picPaths.size() > 3 ? picPaths.get(3) : "");
        task.getParams().put("pic5", picPaths.size() > 4 ? picPaths.get(4) : "");
        task.getParams().put("pic6", picPaths.size() > 5 ? picPaths.get(5) : "");
        // PassthroughParser forwards the raw reply to CommentSuccessCallback.
        PassthroughParser parser = new PassthroughParser(new CommentSuccessCallback(this));
        parser.attach(this).execute(task);
    }

    /**
     * 获取打分
     */
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The bar's tag is read as its index into labels, and that label's text becomes the key in
        // labelScores.
        int position = (int) ratingBar.getTag();
        ratingBar.setRating(rating);
        // Stars are doubled into the 1-10 score: 4.5 stars gives 9.0 before DateUtils.formatNumber
        // formats it. Rating the same label again replaces its earlier score.
        labelScores.put(labels.get(position).getLabel(), DateUtils.formatNumber(ratingBar.getRating() * 2));
    }

    /**
     * 将labelScores里面的值转换成1:9;2:8
     *
     */
    private String joinScores(Map<String, String> scores) {
        // An empty map yields an empty star_text rather than a trailing separator.
        if (scores.size() == 0)
            return "";

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : scores.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Every entry ends with ";", so the last character is cut below; {a=9, b=8} gives
            // "a:9;b:8", in HashMap iteration order.
            sb.append(key).append(":").append(value).append(";");
        }

        String content = sb.toString();
        return content.substring(0, content.length() - 1);
    }

    /**
     * 设置图片
     *
     * @param source 点击的选项（1、2）
     */
    @Override
    public void onItemClick(int source) {
        // The picker is built once and reused, with this activity as its callback.
        if (photoPicker == null) {
            photoPicker = new PhotoPicker(this);
            photoPicker.setCallback(this);
        }
        switch (source) {
            case 1:
                photoPicker.takePhoto();
                break;
            case 2:
                // Passes the number of photos already chosen to the album picker.
                photoPicker.chooseFromAlbum(bitmaps.size());
                break;
            default:
                break;
        }
    }

    /**
     * When the first photo arrives, the adapter is created over the bitmaps list; after that it is
     * refreshed with setData.
     */
    @Override
    public void onPhotoLoaded(Bitmap bitmap) {
        //如果截到图片
        bitmaps.add(compressBitmap(bitmap));
        if (photoAdapter==null){
            photoAdapter = new CommentPhotoAdapter(this, bitmaps, this);
            photoGrid.setAdapter(photoAdapter);
        }else {
            photoAdapter.setData(bitmaps);
        }

    }

    /**
     * Estimates size in KB as width × height × 2 / 1024, using integer division. Above 200 KB,
     * both sides are scaled by the square root of 200 divided by that estimate. Example: 1000×1000
     * gives 1953 KB, scale √(200/1953) ≈ 0.32, so the result is about 320×320, near 200 KB. Images
     * at or under the limit are returned unchanged.
     */
    private Bitmap compressBitmap(Bitmap bitmap) {
        //按 宽×高×2/1024 估算图片大小（KB），超过200时按比例缩小
        AppLog.logInfo("bitmap.getConfig()="+bitmap.getConfig().toString()+",图片所占字节数="+(bitmap.getWidth() * bitmap.getHeight() * 2) / 1024);
        if (((bitmap.getWidth() * bitmap.getHeight() * 2) / 1024)>200) {
            Matrix matrix = new Matrix();
            float scale =(float)Math.sqrt(200.0F/((bitmap.getWidth() * bitmap.getHeight()* 2) / 1024));
            AppLog.logInfo("scale="+scale);
            matrix.postScale(scale, scale); //长和宽放大缩小的比例

            // With filtering on, this returns a new scaled bitmap; the reference is replaced so
            // that the resized copy is logged and returned.
            bitmap = Bitmap.createBitmap(bitmap,0,0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        AppLog.logInfo("map.getConfig()="+bitmap.getConfig().toString()+",图片所占字节数="+(bitmap.getWidth() * bitmap.getHeight() * 2) / 1024);
        return bitmap;
    }

    /**
     * 获取图片完毕后结果返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        AppLog.logInfo("requestCode="+requestCode);
        // Results are handled only after a sheet choice has created photoPicker.
        if (photoPicker != null) {

            // Album picks are decoded here; every other request code or result goes to the picker.
            if ((requestCode==PhotoPicker.REQUEST_ALBUM)&& (resultCode==RESULT_OK)){
                //如果是选取的图片
                List<String> imagepaths =(List<String>)data.getSerializableExtra("com.dornerex.store.CHOOSE_BITMAPS");
                AppLog.logInfo("imagepaths.size="+imagepaths.size());
                for (int i=0;i<imagepaths.size();i++){
                    //先只读尺寸，再按 compressBitmap 的 200KB 目标缩小解码，不把整张原图读入内存
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imagepaths.get(i), options);
                    options.inJustDecodeBounds = false;
                    // Sample size is the square root of the KB estimate divided by 200. Example:
                    // 4000×3000 gives 23437 / 200 ≈ 117, √117 ≈ 10.8, cast to 10. BitmapFactory
                    // rounds that down to a power of two (8), so it decodes 500×375, and
                    // compressBitmap then scales this to about 369×277. Values below 1 decode at
                    // full size.
                    options.inSampleSize = (int) Math.sqrt(options.outWidth * options.outHeight * 2 / 1024 / 200.0);
                    Bitmap bm = BitmapFactory.decodeFile(imagepaths.get(i), options);
                    AppLog.logInfo("imagepath="+imagepaths.get(i)+",bitmap="+bm);
                    // A file that fails to decode is replaced by the default image, so each chosen
                    // path still adds one photo.
                    if (null == bm){
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.image_default);
                        bm = compressBitmap(bitmap);
                    }else{
                        bm = compressBitmap(bm);
                    }
                    bitmaps.add(bm);

                }
                if (photoAdapter==null){
                    photoAdapter = new CommentPhotoAdapter(this, bitmaps, this);
                    photoGrid.setAdapter(photoAdapter);
                }else {
                    photoAdapter.setData(bitmaps);
                }
            }else {
                photoPicker.handleActivityResult(requestCode, resultCode, data);
            }

        }

    }

    /**
     * 返回按钮
     */
    @Override
    public void onBackPressed() {
        // Only non-empty text triggers the confirmation dialog; ratings or photos alone close the
        // screen at once.
        if (!TextUtils.isEmpty(contentEdit.getText())) {
            new AlertDialog.Builder(this).setTitle("温馨提示：").setMessage("您尚未发布成功").setNegativeButton("不发表了", new CommentCloseListener(this)).setNeutralButton("继续发表", new CommentCancelListener(this)).show();
        } else {
            finish();
        }

    }

}
