/*
 * Robolectric tests for the legal aid screens: the request form with its place picker, image
 * uploads, image removal, login gate and field checks; the city's signed lawyers with name search
 * and profile; the user's own requests; and the case search with the law classroom. pickImages
 * writes one small JPEG per colour and hands the paths back as the image picker's result. colour
 * classifies a picture by its centre pixel, which lets the test tell uploaded images apart by
 * content. clearCity resets the static IndexFragment.whereCity after each test, since one test
 * sets it.
 */
package com.minelin.union.law;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.minelin.union.R;
import com.minelin.union.UnionTest;
import com.minelin.union.ui.ApplyLawActivity;
import com.minelin.union.ui.LawHelpActivity;
import com.minelin.union.ui.LawyerDetailsActivity;
import com.minelin.union.ui.MyLawActivity;
import com.minelin.union.ui.SignLawyerActivity;
import com.minelin.union.ui.fragment.IndexFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import stub.server.UnionServer;

/** Legal aid. */
public class LawTest extends UnionTest {

    @After
    public void clearCity() {
        // The field is static, so a city set by a test would otherwise leak into the next one.
        IndexFragment.whereCity = null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void applyUploadsImagesAndSendsTheRequestWithoutRemovedOnes() throws Exception {
        // the red picture's upload is answered only once the others are in
        final UnionServer.Handler[] upload = new UnionServer.Handler[1];
        // The array holds what server.on returns, which the new handler calls to produce its
        // answer; an array is used because the lambda is created before that value exists and can
        // only capture effectively final variables.
        upload[0] = server.on("app/uploadBase64", c -> {
            // A 10 second limit, so a stuck upload ends the wait instead of hanging the test.
            long end = System.currentTimeMillis() + 10000;
            // Holds only the red picture, and only while another HTTP call is still running
            // besides this one, so red finishes last.
            while ("red".equals(colour(Base64.getMimeDecoder().decode(c.str("base64Str"))))
                    && OkGo.getOkHttpClient().dispatcher().runningCallsCount() > 1 && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            return upload[0].handle(c);
        });
        ApplyLawActivity activity = Robolectric.buildActivity(ApplyLawActivity.class).setup().get();
        activity.findViewById(R.id.place).performClick();
        // The place picker opens in a popup window, so it is reached through the application's
        // latest popup and not the activity.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pickerscrlllview);
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Down and up at the same time and spot form a tap, which picks the entry at the top; the
        // place field then shows that city.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals("沈阳市", ((TextView) activity.findViewById(R.id.law_aaply_name_place)).getText().toString());

        int uploads = server.table("lawImages").size();
        pickImages(activity, R.id.post_photo_iv, Color.RED, Color.GREEN, Color.BLUE);
        // Waits for three stored images and for no call still running, so the delayed red upload
        // has finished too.
        waitFor(() -> server.table("lawImages").size() == uploads + 3 && OkGo.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        GridView grid = activity.findViewById(R.id.gv_show);
        assertEquals(3, grid.getAdapter().getCount());
        // Tapping cell 0, the red picture picked first, removes it from the grid, leaving 2.
        grid.getAdapter().getView(0, null, grid).performClick();
        assertEquals(2, grid.getAdapter().getCount());

        // refused before a login, then sent again
        fill(activity, "拖欠工资", "张三", "13800000001", "单位拖欠三个月工资");
        activity.findViewById(R.id.sure).performClick();
        // Without a login the form is refused; the same filled form is then sent again after
        // logging in.
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        login("zhangsan");
        activity.findViewById(R.id.sure).performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject request = server.table("rightsProtections").get(0);
        // The stored request carries the logged-in user's id, the title and the picked place.
        assertEquals("1 拖欠工资 沈阳市", request.getString("userId") + " " + request.getString("title") + " " + request.getString("local"));
        List<String> sent = new ArrayList<>();
        // The images field holds '&'-separated URLs; each is fetched and classified, so the
        // expected list shows that the removed red image is left out and the pick order is kept
        // although red was answered last.
        for (String url : request.getString("images").split("&")) {
            try (InputStream in = new URL(url).openStream()) {
                sent.add(colour(in.readAllBytes()));
            }
        }
        assertEquals(Arrays.asList("green", "blue"), sent);
    }

    /** The strongest channel at the picture's centre: "red", "green" or "blue". */
    private static String colour(byte[] picture) throws IOException {
        // Decodes with ImageIO, which accepts the JPEGs written by pickImages.
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(picture));
        int rgb = image.getRGB(image.getWidth() / 2, image.getHeight() / 2);
        int r = rgb >> 16 & 0xff, g = rgb >> 8 & 0xff, b = rgb & 0xff;
        // Red wins only over both others; otherwise green must beat blue, so a tie between green
        // and blue gives "blue". A 40x40 red JPEG gives r near 255 and g and b near 0, so "red".
        return r > g && r > b ? "red" : g > b ? "green" : "blue";
    }

    @Test
    public void applyWithAnEmptyFieldIsRefused() throws Exception {
        login("zhangsan");
        ApplyLawActivity activity = Robolectric.buildActivity(ApplyLawActivity.class).setup().get();
        pickImages(activity, R.id.post_photo_iv, Color.RED);
        // Lets the image upload finish so the request count below is not disturbed by it.
        waitFor(() -> OkGo.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        int requests = server.table("rightsProtections").size();
        fill(activity, "拖欠工资", "", "13800000001", "单位拖欠工资");
        activity.findViewById(R.id.sure).performClick();
        // The empty name is refused at once, with no wait.
        assertEquals("请填写详细内容", ShadowToast.getTextOfLatestToast());
        waitFor(() -> OkGo.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        assertEquals(requests, server.table("rightsProtections").size());
    }

    @Test
    public void signedLawyersOfTheCitySearchedByNameOpenTheProfile() {
        // The lawyer list is filtered by this city; two lawyers are expected for it.
        IndexFragment.whereCity = "沈阳市";
        SignLawyerActivity activity = Robolectric.buildActivity(SignLawyerActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.sign_lawyer_listView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());

        activity.findViewById(R.id.search_tv).performClick();
        // Searching with an empty field is refused with a toast and no request.
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        search(activity, "王");
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("王立新", text(list, 0, R.id.lawyer_name));
        search(activity, "无名");
        // A name with no match gives a toast; the list is not checked here.
        waitFor(() -> "没有此人".equals(ShadowToast.getTextOfLatestToast()));

        // The item listener needs only the position; row 0 opens the lawyer with id "1".
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("id"));
        LawyerDetailsActivity details = Robolectric.buildActivity(LawyerDetailsActivity.class, intent).setup().get();
        // The profile loads exactly the url passed in the intent.
        assertEquals(intent.getStringExtra("url"), shadowOf((WebView) details.findViewById(R.id.lawyer_web)).getLastLoadedUrl());
        assertTrue(intent.getStringExtra("url").endsWith("/gh/union/lawyer.jsp?id=1"));

        // a lawyer with no tags, shown in the row that showed another's tags
        assertEquals(2, tags(list).getChildCount());
        // Entry 1 of the lawyer table loses all its tags before the search that shows it.
        server.table("lawyers").get(1).put("expertiseArray", new JSONArray());
        search(activity, "李");
        waitFor(() -> "李春梅".equals(text(list, 0, R.id.lawyer_name)));
        // Zero tags means the row did not keep the tag views built for the first lawyer.
        assertEquals(0, tags(list).getChildCount());
    }

    private static ViewGroup tags(ListView list) {
        // Renders row 0 afresh, so the child count reflects the adapter's current data.
        return (ViewGroup) list.getAdapter().getView(0, null, list).findViewById(R.id.l);
    }

    @Test
    public void myRequestsListTheUsersOwn() {
        login("lisi");
        MyLawActivity activity = Robolectric.buildActivity(MyLawActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.my_law_list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // Only this user's requests are listed: one of the table's entries.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("单位拖欠加班费", text(list, 0, R.id.title));
    }

    @Test
    public void caseSearchByPlaceAndTypeAndTheLawClassroom() {
        LawHelpActivity activity = Robolectric.buildActivity(LawHelpActivity.class).setup().get();
        ListView conditions = activity.findViewById(R.id.law_condition_list);
        ListView list = activity.findViewById(R.id.law_list);
        waitFor(() -> conditions.getAdapter() != null);
        assertEquals(5, conditions.getAdapter().getCount());
        assertEquals("沈阳市", text(conditions, 0, R.id.example_address_tv));
        // Picking place 0 lists that place's cases; picking condition 2 then narrows the list to
        // one case.
        conditions.performItemClick(null, 0, 0);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        conditions.performItemClick(null, 2, 2);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("劳动合同 未签书面合同获双倍工资", text(list, 0, R.id.title) + " " + text(list, 0, R.id.text));

        activity.findViewById(R.id.law_classroom).performClick();
        waitFor(() -> list.getAdapter().getCount() == 3);
        // The classroom lists three entries and hides the condition list.
        assertEquals(View.GONE, conditions.getVisibility());
        assertEquals("劳动合同法要点解读", text(list, 0, R.id.text));

        activity.findViewById(R.id.law_apply).performClick();
        assertEquals(ApplyLawActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.law_lawyer).performClick();
        assertEquals(SignLawyerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the picker icon and answers the image picker with new image files, one of each colour. */
    public static void pickImages(Activity activity, int icon, int... colours) throws Exception {
        activity.findViewById(icon).performClick();
        // The picker's intent must be taken here, because receiveResult delivers the result for
        // that intent.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<>();
        for (int colour : colours) {
            File file = File.createTempFile("pick", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each picture is 40x40 and filled with one colour, so its centre pixel identifies
                // it in colour().
                Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(colour);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(file.getAbsolutePath());
        }
        // Paths are delivered in the order of the colours given, which fixes the grid order.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    private static void fill(Activity activity, String... texts) {
        // Ids in the order title, name, phone, content; texts must hold at least four values or
        // the loop throws.
        int[] ids = {R.id.law_aaply_title, R.id.law_aaply_name, R.id.law_aaply_phone, R.id.law_aaply_name_content};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(texts[i]);
        }
    }

    private static void search(Activity activity, String name) {
        ((EditText) activity.findViewById(R.id.sign_lawyer_et)).setText(name);
        // The field is filled before the tap, since an empty field is refused.
        activity.findViewById(R.id.search_tv).performClick();
    }

    /**
     * Renders a fresh row through the adapter; package-private so other tests in this package can
     * read list rows the same way.
     */
    static String text(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
