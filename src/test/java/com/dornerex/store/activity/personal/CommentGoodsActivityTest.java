/*
 * Drives the goods-comment screens against a local ShopServer, with user id 1 saved before each
 * test. The main flow goes from the waiting-for-comment list to the comment screen. There it adds
 * a camera photo and an album photo and submits. It then checks the goods leave the waiting list
 * and the text shows in the goods' comment list and the order's comment detail. Other tests cover
 * length and star validation, and star scores surviving row recycling. The last test runs the
 * picture chooser against a fake MediaStore provider. Helpers open activities via Robolectric and
 * block on waitFor conditions, because loads finish asynchronously.
 */
package com.dornerex.store.activity.personal;

import static com.dornerex.store.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.ShopTestSupport;
import com.dornerex.store.aty.classify.CommentDetailAty;
import com.dornerex.store.aty.classify.CommentListAty;
import com.dornerex.store.dao.sp.UserInfoSp;
import com.dornerex.store.model.MyOrdersBean;
import com.dornerex.store.model.MyWaitCommentGood;
import com.dornerex.store.model.User;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CommentGoodsActivityTest {

    private ShopServer server;

    @Before
    public void setUp() {
        server = ShopTestSupport.startServer();
        // Stores user id 1 through UserInfoSp before each test, so every screen opens with that
        // user already saved.
        User.saveUser(new UserInfoSp(RuntimeEnvironment.getApplication()), new User("1", "小白", "", "", "", ""), 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() runs create, start and resume. No controller is kept, so callers cannot drive
        // later lifecycle steps.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static WaitCommentGoodsActivity openWaiting() {
        final WaitCommentGoodsActivity waiting = open(WaitCommentGoodsActivity.class, new Intent());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter is only set once the waiting goods have loaded, so goods and
                // goodsListView can be read after this wait.
                return waiting.goodsAdapter != null;
            }
        });
        return waiting;
    }

    /**
     * Linear search on both order id and goods id. It returns -1 when absent, which the tests use
     * to assert that a goods left the list.
     */
    private static int indexOf(List<MyWaitCommentGood> goods, String orderId, String goodsId) {
        for (int i = 0; i < goods.size(); i++) {
            if (goods.get(i).getOrderId().equals(orderId) && goods.get(i).getGoodsId().equals(goodsId)) {
                return i;
            }
        }
        return -1;
    }

    private static CommentGoodsActivity openComment(Intent intent) {
        final CommentGoodsActivity comment = open(CommentGoodsActivity.class, intent);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Every comment screen in these tests shows three rating labels. star() and
                // submitting rely on those rows being laid out.
                return comment.labelListView.getChildCount() == 3;
            }
        });
        return comment;
    }

    private static RatingBar star(CommentGoodsActivity comment, int label) {
        // label is the child position in labelListView, so it only reaches rows that are currently
        // attached.
        return (RatingBar) comment.labelListView.getChildAt(label).findViewById(R.id.ratingbar_item_label);
    }

    private static void submitAndWaitForToast(CommentGoodsActivity comment, final String toast) {
        // Clearing earlier toasts first means a toast with the same text from an earlier submit
        // cannot satisfy the wait.
        ShadowToast.reset();
        comment.findViewById(R.id.btn_submit_comment).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return toast.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void commentWithStarsTextAndPhotoShowsInGoodsCommentsAndLeavesWaitingList() throws Exception {
        WaitCommentGoodsActivity waiting = openWaiting();
        int position = indexOf(waiting.goods, "9001", "2");
        // The row is built through the adapter with no convert view, and its comment button is
        // clicked directly.
        waiting.goodsAdapter.getView(position, null, waiting.goodsListView).findViewById(R.id.tv_go_to_comment2).performClick();
        // The request Robolectric recorded is reused below to open the comment screen and later to
        // deliver the result back.
        ShadowActivity.IntentForResult started = shadowOf(waiting).getNextStartedActivityForResult();
        assertEquals("9001", started.intent.getStringExtra("com.dornerex.store.ORDER_ID "));

        CommentGoodsActivity comment = openComment(started.intent);
        // Label 1 gets 4 stars, while the other labels keep their initial score.
        star(comment, 1).setRating(4);
        ((EditText) comment.findViewById(R.id.et_goods_comment_content)).setText("米粉很细腻");
        comment.findViewById(R.id.tv_add_comment_pic).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((ViewGroup) sheet.findViewById(R.id.lLayout_content)).getChildAt(0).performClick();
        assertFalse(sheet.isShowing());
        ShadowActivity.IntentForResult camera = shadowOf(comment).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Sends back a 40x40 bitmap in the "data" extra as the camera result, which adds one photo
        // to the grid.
        shadowOf(comment).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        assertEquals(1, ((android.widget.GridView) comment.findViewById(R.id.gv_my_comment_photo)).getAdapter().getCount());
        // 从相册中获取：选中的相片按路径读出
        comment.findViewById(R.id.tv_add_comment_pic).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content)).getChildAt(1).performClick();
        ShadowActivity.IntentForResult album = shadowOf(comment).getNextStartedActivityForResult();
        // A real PNG is written into the cache dir, so the path handed back as the album result
        // points at a decodable file.
        File photo = new File(comment.getCacheDir(), "album.png");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(comment).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtra(
                ChoosePicActivity.EXTRA_CHOOSE_BITMAPS, new ArrayList<String>(Arrays.asList(photo.getPath()))));
        // The camera photo plus the album photo make two entries in the photo grid.
        assertEquals(2, ((android.widget.GridView) comment.findViewById(R.id.gv_my_comment_photo)).getAdapter().getCount());
        submitAndWaitForToast(comment, "评论成功");
        assertTrue(comment.isFinishing());

        // Handing RESULT_OK back to the waiting list must drop goods 2 of order 9001 locally. A
        // fresh load must also leave it out, while goods 1 of the same order is still waiting.
        shadowOf(waiting).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertEquals(-1, indexOf(waiting.goods, "9001", "2"));
        WaitCommentGoodsActivity again = openWaiting();
        assertEquals(-1, indexOf(again.goods, "9001", "2"));
        assertTrue(indexOf(again.goods, "9001", "1") >= 0);

        // Opens the comment list for goods id 2 and waits for rows. The submitted text must be in
        // the first row.
        final CommentListAty list = open(CommentListAty.class, new Intent().putExtra("com.dornerex.storeEXTRA_GOOD_ID", "2"));
        final ViewGroup rows = (ViewGroup) list.findViewById(R.id.rv_comment_show);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getChildCount() > 0;
            }
        });
        assertEquals("米粉很细腻", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_comment_content)).getText().toString());

        // Only the order id is set on the bean. The edit screen loads that order's goods itself.
        MyOrdersBean order = new MyOrdersBean();
        order.orderid = "9001";
        final EditCommentActivity edit = open(EditCommentActivity.class,
                new Intent().putExtra(EditCommentActivity.MY_COMMENT_ORDER_EXTRA, order));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return edit.commentAdapter != null;
            }
        });
        // Row 1 is the goods just commented. Its button reads as already commented and opens
        // CommentDetailAty instead of a new comment.
        View commented = edit.commentAdapter.getView(1, null, edit.commentListView);
        assertEquals("已评价", ((TextView) commented.findViewById(R.id.tv_go_to_comment)).getText().toString());
        commented.findViewById(R.id.tv_go_to_comment).performClick();
        Intent detailIntent = shadowOf(edit).getNextStartedActivity();
        assertEquals(CommentDetailAty.class.getName(), detailIntent.getComponent().getClassName());
        final TextView detail = (TextView) open(CommentDetailAty.class, detailIntent).findViewById(R.id.tv_comment_detail_content);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "米粉很细腻".equals(detail.getText().toString());
            }
        });
        // Row 0 is still uncommented, so its button starts CommentGoodsActivity for result with
        // goods id 1 and order 9001.
        edit.commentAdapter.getView(0, null, edit.commentListView).findViewById(R.id.tv_go_to_comment).performClick();
        Intent next = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(CommentGoodsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra(CommentGoodsActivity.GOODS_ID_EXTRA));
        assertEquals("9001", next.getStringExtra("com.dornerex.store.ORDER_ID "));
    }

    @Test
    public void refusesTooLongTextAndAMissingStar() {
        CommentGoodsActivity comment = openComment(new Intent()
                .putExtra(CommentGoodsActivity.ORDER_ID_EXTRA, "9001").putExtra(CommentGoodsActivity.GOODS_ID_EXTRA, "1"));
        EditText content = (EditText) comment.findViewById(R.id.et_goods_comment_content);
        // 501 characters is one past the limit. The counter shows 501/500, and submitting is
        // refused with a toast.
        char[] text = new char[501];
        Arrays.fill(text, '好');
        content.setText(new String(text));
        assertEquals("501/500", ((TextView) comment.findViewById(R.id.tv_max_text_num)).getText().toString());
        submitAndWaitForToast(comment, "输入字符过长");

        content.setText("还行");
        // A zero score on any one label refuses the submit. The activity stays open, and goods 1
        // of order 9001 is still on the waiting list.
        star(comment, 2).setRating(0);
        submitAndWaitForToast(comment, "请为每一项打分");
        assertFalse(comment.isFinishing());
        WaitCommentGoodsActivity waiting = openWaiting();
        assertTrue(indexOf(waiting.goods, "9001", "1") >= 0);
    }

    @Test
    public void aRecycledStarRowKeepsEachLabelsOwnScore() throws Exception {
        CommentGoodsActivity comment = openComment(new Intent()
                .putExtra(CommentGoodsActivity.ORDER_ID_EXTRA, "9001").putExtra(CommentGoodsActivity.GOODS_ID_EXTRA, "1"));
        ListAdapter labels = comment.labelListView.getAdapter();
        // The row is created for label 0, and rating 2 is set on its bar.
        View row = labels.getView(0, null, comment.labelListView);
        RatingBar bar = (RatingBar) row.findViewById(R.id.ratingbar_item_label);
        bar.setRating(2);
        // Reusing the same row for label 1 must show label 1's own score (5), not the 2 left in
        // the view. Rebinding it to label 0 brings the 2 back. Scores are therefore kept per
        // label, not in the recycled view.
        labels.getView(1, row, comment.labelListView);
        assertEquals(5f, bar.getRating(), 0.01f);
        labels.getView(0, row, comment.labelListView);
        assertEquals(2f, bar.getRating(), 0.01f);

        submitAndWaitForToast(comment, "评论成功");
        // The newest comment stored on the server is the one just submitted, and its star_text is
        // checked for the expected label entry.
        List<JSONObject> comments = server.data().list("comments");
        assertTrue(comments.get(comments.size() - 1).getString("star_text").contains("商品质量:4"));
    }

    /** The device's pictures as MediaStore answers them: three in the Camera bucket, one in Download. */
    public static class Pictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                row(cursor, projection, "1", "10", "Camera", "/sdcard/DCIM/a.jpg");
                row(cursor, projection, "2", "11", "Download", "/sdcard/Download/c.jpg");
                row(cursor, projection, "3", "10", "Camera", "/sdcard/DCIM/b.jpg");
                row(cursor, projection, "4", "10", "Camera", "/sdcard/DCIM/d.jpg");
            }
            return cursor;
        }

        /**
         * Values arrive in the fixed order _ID, BUCKET_ID, BUCKET_DISPLAY_NAME, DATA and are
         * placed in the order the projection asks for. A projection column outside these four
         * gives index -1, and the array access throws.
         */
        private static void row(MatrixCursor cursor, String[] projection, String... values) {
            List<String> columns = Arrays.asList(MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = values[columns.indexOf(projection[i])];
            }
            cursor.addRow(row);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void choosePicReturnsTheChosenPicturesAndNoMoreThanTheCount() {
        // Registering the fake under the "media" authority makes the chooser's MediaStore queries
        // reach it.
        Robolectric.buildContentProvider(Pictures.class).create("media");
        final ChoosePicActivity choose = open(ChoosePicActivity.class,
                new Intent().putExtra("com.dornerex.store.CHOOSE_PHOTO_COUNT", 4));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return choose.albumGrid.getAdapter() != null;
            }
        });
        // Two albums, one per bucket. Position 0 is the Camera bucket, which lists three pictures.
        assertEquals(2, choose.albumGrid.getAdapter().getCount());
        choose.albumGrid.performItemClick(null, 0, 0);
        assertEquals(3, choose.photoAdapter.getCount());
        // With 4 passed as the count, the test expects only two of the three taps to be kept. The
        // third shows the limit toast.
        for (int i = 0; i < 3; i++) {
            choose.photoAdapter.getView(i, null, choose.photoGrid).findViewById(R.id.iv_photo).performClick();
        }
        assertEquals("最多选择6张相片", ShadowToast.getTextOfLatestToast());

        choose.findViewById(R.id.title_right_level1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        List<String> paths = (List<String>) shadowOf(choose).getResultIntent()
                .getSerializableExtra(ChoosePicActivity.EXTRA_CHOOSE_BITMAPS);
        // Compared as sets, since the order of the returned paths is not asserted.
        assertEquals(new HashSet<String>(Arrays.asList("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/b.jpg")), new HashSet<String>(paths));
    }
}
