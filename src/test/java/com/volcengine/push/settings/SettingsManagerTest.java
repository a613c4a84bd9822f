/*
 * Runs one settings interface end to end under Robolectric against a single preference file.
 * DemoSettings mixes int, float and boolean settings with a converted list. Tags both converts
 * that list and supplies its default, and Old migrates only count and on. The test covers
 * migration, setters, updateSettings and change listening, then obtains a second instance to check
 * that the values persisted.
 */
package com.volcengine.push.settings;

import static org.junit.Assert.*;

import android.content.*;

import com.volcengine.push.settings.annotation.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.util.*;

import java.util.*;

@Settings(storageKey = "demo", supportMultiProcess = true, migrations = Old.class)
interface DemoSettings extends ISettings {
    @AppSettingGetter(key = "count", desc = "", owner = "", defaultInt = 3)
    int getCount();

    @AppSettingSetter(key = "count")
    void setCount(int count);

    @AppSettingGetter(key = "ratio", desc = "", owner = "", defaultFloat = 0.5f)
    float getRatio();

    @LocalSettingGetter(key = "on", defaultBoolean = true)
    boolean isOn();

    @LocalSettingSetter(key = "on")
    void setOn(boolean on);

    @TypeConverter(Tags.class)
    @DefaultValueProvider(Tags.class)
    @LocalSettingGetter(key = "tags")
    List<String> getTags();

    @TypeConverter(Tags.class)
    @LocalSettingSetter(key = "tags")
    void setTags(List<String> tags);
}

class Tags implements ITypeConverter<List<String>>, IDefaultValueProvider<List<String>> {
    public List<String> to(String val) { return List.of(val.split(",")); }
    public String from(List<String> val) { return String.join(",", val); }
    public List<String> create() { return List.of("none"); }
}

class Old implements Migration {
    public int getInt(String key) { return 1; }
    public long getLong(String key) { return 1; }
    public float getFloat(String key) { return 1; }
    public boolean getBoolean(String key) { return false; }
    public String getString(String key) { return "old"; }
    /**
     * Only count and on are reported, so migrate writes count=1 and on=false and leaves ratio and
     * tags alone.
     */
    public boolean contains(String key) { return List.of("count", "on").contains(key); }
}

@RunWith(RobolectricTestRunner.class)
public class SettingsManagerTest {
    @Test
    public void settingsAreMigratedSetUpdatedAndWatched() {
        Context context = RuntimeEnvironment.getApplication();
        DemoSettings settings = SettingsManager.obtain(context, DemoSettings.class);
        SharedPreferences prefs = context.getSharedPreferences("demo", 0);
        // getSharedPreferences returns the instance obtain already opened, so its mode stays
        // multi-process even though 0 is passed here.
        assertEquals(Context.MODE_MULTI_PROCESS, (int) ReflectionHelpers.getField(prefs, "mMode"));
        // Migrated values beat the annotation defaults (count is 1 rather than 3, on is false
        // rather than true), and since tags is absent the provider's list is returned.
        assertEquals(1, settings.getCount());
        assertFalse(settings.isOn());
        assertEquals(List.of("none"), settings.getTags());
        int[] changes = new int[1];
        IDataChangedListener listener = () -> changes[0]++;
        settings.registerValChanged(context, "demo", "count", listener);
        settings.setCount(5);
        // Android skips the notification when a value is unchanged, so this second write is not
        // counted.
        settings.setCount(5);
        // Only getters with desc take part in updateSettings, so on stays false while ratio,
        // absent from data, keeps 0.5.
        settings.updateSettings(context, new JSONObject(Map.of("count", 6, "on", true)));
        assertEquals(6, settings.getCount());
        assertEquals(0.5f, settings.getRatio(), 0);
        assertFalse(settings.isOn());
        settings.setOn(true);
        settings.setTags(List.of("a", "b"));
        settings.unregisterValChanged(listener);
        settings.setCount(7);
        // The two counted changes are count going from 1 to 5 and from 5 to 6.
        assertEquals(2, changes[0]);
        // Old runs again here, but the stored keys are kept, so tags reads back through Tags.to.
        DemoSettings again = SettingsManager.obtain(context, DemoSettings.class);
        assertTrue(again.isOn());
        assertEquals(List.of("a", "b"), again.getTags());
        assertEquals("a,b", prefs.getString("tags", null));
    }
}
