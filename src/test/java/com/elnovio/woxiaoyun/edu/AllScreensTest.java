/*
 * Starts every activity the app's package declares, moves it through setup, runs the main looper
 * and then pauses, stops and destroys it. A screen that throws is recorded with a shortened stack
 * trace instead of ending the loop, and all failures are reported together in one assertion.
 * giveExtras supplies, by simple class name, the extras particular screens read, and an urlKey for
 * every other screen.
 */
package com.elnovio.woxiaoyun.edu;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import com.elnovio.woxiaoyun.edu.bean.CardInfoEntity;
import com.elnovio.woxiaoyun.edu.bean.CourseDetailEntity;
import com.elnovio.woxiaoyun.edu.bean.EnrollBean;
import com.elnovio.woxiaoyun.edu.bean.IndustryTypeEntity;
import com.elnovio.woxiaoyun.edu.bean.LeafletInputBean;
import com.elnovio.woxiaoyun.edu.bean.PosterLibraryEntity;
import com.elnovio.woxiaoyun.edu.bean.PosterSettingBean;
import com.elnovio.woxiaoyun.edu.bean.ProgrammeEntity;
import com.elnovio.woxiaoyun.edu.bean.SchoolEntity;
import com.elnovio.woxiaoyun.edu.bean.TagBean;
import com.elnovio.woxiaoyun.edu.bean.TutionSiteBean;
import com.elnovio.woxiaoyun.edu.bean.VoteCreateBean;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Every Activity of the manifest starts (created, started, resumed, shown) and closes in a logged-in app. */
public class AllScreensTest extends AppTestBase {

    @Test
    public void everyDeclaredActivityStarts() throws Exception {
        // The screens run logged in, as the app would show them after login.
        logIn("13800000009");
        android.app.Application app = RuntimeEnvironment.getApplication();
        // GET_ACTIVITIES fills the package info with the activities declared in the manifest.
        ActivityInfo[] declared = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : declared) {
            Intent intent = new Intent().setClassName(app, info.name);
            // The simple name after the last dot selects the extras, e.g. "a.b.SearchActivity"
            // gives "SearchActivity".
            giveExtras(info.name.substring(info.name.lastIndexOf('.') + 1), intent);
            try {
                // A class that is missing or not an Activity throws here and is recorded as a
                // failure like any other.
                Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
                ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
                // Idling runs the work the screen posted while starting, so its errors show up
                // inside this try.
                shadowOf(Looper.getMainLooper()).idle();
                // closed again, so that nothing of it (banner rolls, timers) runs on into the next
                screen.pause().stop().destroy();
            } catch (Throwable e) {
                StringWriter trace = new StringWriter();
                e.printStackTrace(new PrintWriter(trace));
                // Each trace is cut to 3000 characters: a 5000-character trace keeps its first
                // 3000 and a shorter one is kept whole.
                failed.add(info.name + ": " + trace.toString().substring(0, Math.min(3000, trace.toString().length())));
            }
        }
        System.out.println("Started " + (declared.length - failed.size()) + " of " + declared.length);
        // The joined failures form the message, so one run lists every screen that failed.
        assertTrue(String.join("\n\n", failed), failed.isEmpty());
    }

    /** The extras that the app always passes to the screens that read them unchecked. */
    private static void giveExtras(String screen, Intent intent) {
        // A leaflet with an empty field list, built on each call but passed only to
        // AddFormActivity.
        LeafletInputBean leaflet = new LeafletInputBean();
        leaflet.setForm(new EnrollBean());
        leaflet.getForm().setForm(new ArrayList<>());
        switch (screen) {
            case "SearchActivity": intent.putExtra("bundle", new Bundle()); break;
            case "IntroduceActivity": case "ProgrammeTipsActivity": case "ReleaseSaveActivity":
                intent.putExtra("ProgrammeEntity", new ProgrammeEntity()); break;
            case "CourseSpreadActivity": case "DiscountsSettingActivity": case "CurriculumExpandActivity":
                intent.putExtra("courseDetail_Key", new CourseDetailEntity()); break;
            case "EditAddressActivity": intent.putExtra("tutionsite_key", new TutionSiteBean()); break;
            case "ImagePreviewActivity": intent.putExtra("pic_preview", "preview_selected"); break;
            case "AddFormActivity": intent.putExtra("leafletInputKey", leaflet); break;
            case "CourseSortActivity": case "OfficialBannerAddActivity": intent.putExtra("school_id", new SchoolEntity()); break;
            case "RedPacketActivity": intent.putExtra("CONTENTID_KEY", 1L); break;
            case "SelectAdActivity": intent.putExtra("ad_selected_jump_key", "qrcode"); break;
            case "SettingAdActivity": intent.putExtra("ad_add_type_key", "qrcode"); break;
            case "PosterCopyrightActivity": intent.putExtra("copyright", ""); break;
            case "PosterCreateActivity": intent.putExtra("poster_jump_key", new PosterSettingBean()); break;
            case "PosterPreviewActivity": intent.putExtra("PosterLibraryEntity", new PosterLibraryEntity()); break;
            case "UnilineEditAlterActivity": intent.putExtra("jumpType_Key", 1); break;
            case "ReleaseVoteActivity": case "SettingVoteActivity": intent.putExtra("VoteCreateBean", new VoteCreateBean()); break;
            case "VoteBackgroundColorActivity": intent.putExtra("VoteColor", "#ffffff"); break;
            case "ArticleListActivity": intent.putExtra("IndustryType_Key", new IndustryTypeEntity()); break;
            case "MyTagActivity": intent.putParcelableArrayListExtra("tagListkey", new ArrayList<TagBean>()); break;
            // WeixinQrActivity reads a global card instead of an extra; endTheRun clears
            // GobalVariable's statics after the test.
            case "WeixinQrActivity": GobalVariable.cardInfo = new CardInfoEntity(); break;
            // Any screen not named above gets an urlKey, whether or not it reads one.
            default: intent.putExtra("urlKey", "https://m.app.example/user/about.htm");
        }
    }
}
