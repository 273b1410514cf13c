/*
 * Robolectric tests for the screens opened from the "my" tab: changing the password, personal
 * details in both layouts with a new photo, viewing the photo large, this user's legal questions
 * with their answers, and questions to craftsmen. The JSONObject returned by login follows the
 * server's record, as the asserts made on it after a submit show. Tests that change that record
 * put the old password, phone or photo back at the end so later tests see the seeded values. Form
 * helpers type into fields and submit, and the tests then wait for the screen to finish or for a
 * toast.
 */
package com.minelin.union.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.minelin.union.R;
import com.minelin.union.UnionTest;
import com.minelin.union.adapter.MyAskAdapter;
import com.minelin.union.adapter.MyAskNextAdapter;
import com.minelin.union.picselect.MultiImageSelectorActivity;
import com.minelin.union.ui.ChangePasswordActivity;
import com.minelin.union.ui.JobMyAskActivity;
import com.minelin.union.ui.MyaskActivity;
import com.minelin.union.ui.PeopleInfoActivity;
import com.minelin.union.ui.PeopleInfoIconToViewActivity;
import com.minelin.union.utils.MyPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/** The screens the "my" tab opens. */
public class MyScreensTest extends UnionTest {

    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Returns as soon as submit is clicked, so each caller chooses whether to wait for the screen
     * to finish or for a toast.
     */
    private ChangePasswordActivity changePassword(String oldPwd, String newPwd, String again) {
        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(a, R.id.old_password, oldPwd);
        type(a, R.id.new_password, newPwd);
        type(a, R.id.new_password_again, again);
        a.findViewById(R.id.submit).performClick();
        return a;
    }

    @Test
    public void changePasswordStoresNewPassword() {
        JSONObject user = login("lisi");
        final ChangePasswordActivity a = changePassword("123456", "654321", "654321");
        // The screen finishes only after the server accepts the change.
        waitFor(a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", user.getString("password"));
        // The seeded password is put back, because the same record serves other tests.
        user.put("password", "123456");
    }

    @Test
    public void passwordChangeRefused() {
        JSONObject user = login("lisi");
        // An empty new password and a mismatched repeat are both refused at once, so their toasts
        // can be asserted without waiting.
        changePassword("123456", "", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        changePassword("123456", "654321", "654320");
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        // A wrong old password is only found out by the server, so this toast needs a wait.
        changePassword("111111", "654321", "654321");
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // None of the three attempts may change the stored password.
        assertEquals("123456", user.getString("password"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detailsLoadEditAndNewPhoto() throws Exception {
        JSONObject user = login("wangwu");
        String phone = user.getString("userPhone");
        String photo = user.getString("userPhoto");
        PeopleInfoActivity a = Robolectric.buildActivity(PeopleInfoActivity.class).setup().get();
        final EditText field3 = (EditText) a.findViewById(R.id.peopleinfo_field3);
        // Field 3 fills only when the details arrive, so its length shows that loading has
        // finished.
        waitFor(() -> field3.length() > 0);
        assertEquals("一号车间", field3.getText().toString());
        assertEquals(phone, ((EditText) a.findViewById(R.id.peopleinfo_cadre_userphone)).getText().toString());

        // a new photo from the picker
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The view with id a starts the image picker for a result.
        a.findViewById(R.id.a).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        // A 40 by 40 solid green JPEG becomes the picked photo, so the later pixel check can tell
        // it apart from the old one.
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap picked = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            picked.eraseColor(Color.rgb(0, 160, 0));
            picked.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        // The picker's answer is delivered as a list of paths under "select_result".
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));

        type(a, R.id.peopleinfo_cadre_userphone, "13900000003");
        // Pending main-looper work from the picked photo runs before submitting.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        a.findViewById(R.id.peopleinfo_cadre_submit).performClick();
        waitFor(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000003", user.getString("userPhone"));
        // Submitting uploads the photo, so the stored photo value changes.
        assertNotEquals(photo, user.getString("userPhoto"));
        // opened again, the details show the saved photo, the picked one, cut round
        PeopleInfoActivity again = Robolectric.buildActivity(PeopleInfoActivity.class).setup().get();
        final ImageView shown = (ImageView) again.findViewById(R.id.userPhoto);
        waitFor(() -> shown.getDrawable() != null);
        // Lets image loading and any delayed work on the main looper run for one second before the
        // view is drawn.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Bitmap drawn = Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888);
        shown.draw(new Canvas(drawn));
        int centre = drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2);
        // Thresholds are used instead of an exact colour because JPEG changes pixel values. For
        // the source rgb(0,160,0), green above 120 with red and blue under 40 passes; the message
        // shows the pixel in hex.
        assertTrue(Integer.toHexString(centre), Color.green(centre) > 120 && Color.red(centre) < 40 && Color.blue(centre) < 40);
        // The pixel at (1, 1) lies outside the round cut, so it must be fully transparent.
        assertEquals(0, Color.alpha(drawn.getPixel(1, 1)));
        user.put("userPhone", phone);
        user.put("userPhoto", photo);
    }

    @Test
    public void cadreDetailsAndPhotoViewedLarge() {
        login("zhangsan");
        // "1" selects the cadre layout, which has the superiors field.
        MyPreferences.setIsCore("1");
        PeopleInfoActivity a = Robolectric.buildActivity(PeopleInfoActivity.class).setup().get();
        final EditText superiors = (EditText) a.findViewById(R.id.peopleinfo_cadre_superiors);
        waitFor(() -> superiors.length() > 0);
        assertEquals("李主席", superiors.getText().toString());
        a.findViewById(R.id.userPhoto).performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        // The photo path is passed as a string extra, and for zhangsan it ends in user1.png.
        assertTrue(view.getStringExtra("PeopleInfoIconToViewActivityBitmap").endsWith("user1.png"));
        PeopleInfoIconToViewActivity large = Robolectric.buildActivity(PeopleInfoIconToViewActivity.class, view).setup().get();
        final ImageView image = (ImageView) large.findViewById(R.id.people_icon_toview_image);
        waitFor(() -> image.getDrawable() != null);
        // The back button closes the large view.
        large.findViewById(R.id.back).performClick();
        waitFor(large::isFinishing);
    }

    @Test
    public void detailsLoadWhenTheServerHoldsTheOtherKind() {
        // the kind stored at login is no longer the server's, so the reply has the other layout's keys
        JSONObject user = login("wangwu");
        // Covers both mismatches: stored "1" with the server holding "0", then stored "0" with the
        // server holding "1". The same phone must show in both cases.
        for (String core : new String[]{"1", "0"}) {
            MyPreferences.setIsCore(core);
            user.put("isCore", "1".equals(core) ? "0" : "1");
            PeopleInfoActivity a = Robolectric.buildActivity(PeopleInfoActivity.class).setup().get();
            final EditText phone = (EditText) a.findViewById(R.id.peopleinfo_cadre_userphone);
            waitFor(() -> phone.length() > 0);
            assertEquals("13800000003", phone.getText().toString());
        }
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void myQuestionsAndTheirAnswers() {
        login("lisi");
        MyaskActivity a = Robolectric.buildActivity(MyaskActivity.class).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.my_ask_listView);
        waitFor(() -> list.getAdapter() != null);
        // Row 0 is this user's first question, whose state text reads "1".
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("试用期可以不签劳动合同吗？", text(row, R.id.title));
        assertEquals("1", text(row, R.id.state_text));
        // Tapping a question reuses the same ListView and gives it an answer adapter instead of
        // starting a new screen.
        list.performItemClick(row, 0, 0);
        waitFor(() -> list.getAdapter() instanceof MyAskNextAdapter);
        View answer = list.getAdapter().getView(0, null, list);
        assertEquals("王律师", text(answer, R.id.name));
        assertTrue(text(answer, R.id.title).startsWith("不可以"));
        // Back returns the list to the question adapter rather than closing the screen.
        a.onBackPressed();
        assertTrue(list.getAdapter() instanceof MyAskAdapter);
    }

    @Test
    public void myQuestionsToCraftsmen() {
        login("wangwu");
        JobMyAskActivity a = Robolectric.buildActivity(JobMyAskActivity.class).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.job_my_ask_listView);
        // Two questions are listed: the first is pending review and the second is marked adopted.
        waitFor(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("焊工证怎么考？", text(row, R.id.title));
        assertEquals("待审核", text(row, R.id.state));
        assertEquals("已采纳", text(list.getAdapter().getView(1, null, list), R.id.state));
    }
}
