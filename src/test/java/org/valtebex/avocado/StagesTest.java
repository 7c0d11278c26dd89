/*
 * Tests the growth-stage screens for a single zone that openZone places on stage 1 at a given day.
 * AdjustStagesViewController lists the stages, picking one moves the zone to day 1 of that stage,
 * and saving uploads the result and reloads the zone. EditStageViewController edits one stage's
 * duration and, for the zone's current stage only, its day. editStage pauses the list screen, and
 * the test resumes it after the edit so that the change shows. In the results, a duration slider
 * at position p means 30 + p days, and a day slider at p means day p + 1.
 */
package org.valtebex.avocado;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.valtebex.avocado.view_controller.AdjustStagesViewController;
import org.valtebex.avocado.view_controller.EditStageViewController;
import org.valtebex.avocado.view_controller.ZoneViewController;
import org.valtebex.avocado.view_controller.ZonesViewController;

public class StagesTest extends AppTestBase {

    @Test
    public void pickingAStageSavesItFromDayOneAndTheZoneReloads() throws Exception {
        ZoneViewController zone = openZone(30);
        menu(zone, R.id.action_adjust_stage);
        AdjustStagesViewController stages = follow(zone, AdjustStagesViewController.class);
        // Row 4 is the stage that the back end stores as phase 2, and picking it shows its day and
        // length in the row below.
        tapRow(stages, 4);
        assertEquals("Day 1 of 45", rows(stages).get(5));
        menu(stages, R.id.action_save);
        // Saving finishes the stage screen, and the zone reloads to six rows.
        waitFor(() -> stages.isFinishing() && rows(zone).size() == 6);
        assertEquals(2, server.zones().get(0).phase);
        assertEquals(1, server.zones().get(0).phaseDay);
        ListView list = (ListView) zone.findViewById(R.id.listview);
        View stageRow = list.getAdapter().getView(5, null, list);
        // The stage row shows the new stage's 45-day duration in its ef view.
        assertEquals("45", ((TextView) stageRow.findViewById(R.id.ef)).getText().toString());
    }

    @Test
    public void editedDurationAndDayShowAndUploadAndResetRestoresTheDefault() throws Exception {
        ZoneViewController zone = openZone(1);
        menu(zone, R.id.action_adjust_stage);
        ActivityController<AdjustStagesViewController> c = start(zone, AdjustStagesViewController.class);
        AdjustStagesViewController stages = c.get();
        // Row 2 is the zone's current stage, with a default of 60 days.
        EditStageViewController edit = editStage(c, 2);
        assertEquals("Day 1 of 60", rows(edit).get(4));
        // Slider position 45 gives 30 + 45 = 75 days.
        slide(edit, 2, 45);
        assertEquals("75 days", rows(edit).get(1));
        // Tapping the title puts the duration back to its 60-day default.
        edit.findViewById(R.id.top_bar_text).performClick();
        assertEquals("60 days", rows(edit).get(1));
        slide(edit, 2, 50);
        // Duration 30 + 50 = 80 days, and day slider position 9 gives day 10.
        slide(edit, 5, 9);
        menu(edit, R.id.action_save);
        // Resuming the list screen after the edit closes is what brings the edited values back
        // into its rows.
        c.resume();
        assertEquals("Day 10 of 80", rows(stages).get(2));
        menu(stages, R.id.action_save);
        waitFor(() -> stages.isFinishing() && rows(zone).size() == 6);
        // The edited duration is stored in the field's phenology for stage 1, and it is also
        // stored in the zone itself.
        assertEquals(80, server.fieldPhenologies().get(0).durations[0]);
        assertEquals(10, server.zones().get(0).phaseDay);
        assertEquals(80, server.zones().get(0).phaseDuration);
    }

    @Test
    public void stageRulesDayFollowsPickAndNeverExceedsDuration() throws Exception {
        ZoneViewController zone = openZone(1);
        menu(zone, R.id.action_adjust_stage);
        ActivityController<AdjustStagesViewController> c = start(zone, AdjustStagesViewController.class);
        AdjustStagesViewController stages = c.get();
        // another stage than the current one has no day slider; Up discards the change
        EditStageViewController edit = editStage(c, 5);
        // Only three rows appear, because a stage other than the current one gets no day slider.
        assertEquals(3, rows(edit).size());
        slide(edit, 2, 0);
        assertEquals("30 days", rows(edit).get(1));
        menu(edit, android.R.id.home);
        c.resume();
        // After Up, the stage keeps its 45 days instead of the 30 the slider showed.
        assertEquals("Duration: 45 days", rows(stages).get(5));
        // shortening the current stage below its day pulls the day back
        edit = editStage(c, 2);
        // Slider position 49 moves the zone to day 50.
        slide(edit, 5, 49);
        assertEquals("Day 50 of 60", rows(edit).get(4));
        slide(edit, 2, 0);
        // Shortening the stage to 30 days, below day 50, pulls the day down to 30.
        assertEquals("Day 30 of 30", rows(edit).get(4));
        menu(edit, R.id.action_save);
        c.resume();
        assertEquals("Day 30 of 30", rows(stages).get(2));
        // another stage starts at day 1; the zone's own stage keeps its day
        tapRow(stages, 7);
        assertEquals("Day 1 of 150", rows(stages).get(8));
        assertEquals("Duration: 30 days", rows(stages).get(2));
        // Picking the zone's own stage again brings back the day it already had.
        tapRow(stages, 1);
        assertEquals("Day 30 of 30", rows(stages).get(2));
    }

    /** Signs in with one zone, on stage 1 at the day given. */
    private ZoneViewController openZone(int day) throws Exception {
        int user = registerOnServer(EMAIL, PASSWORD);
        JSONObject field = new JSONObject(call("/Set/addFieldAvocado.php?user=" + user
                + "&description=North&lat=27.4&lon=-80.4&soil=1&station=3&low_temp=40"));
        JSONObject zone = new JSONObject(call("/Set/addZoneAvocado.php?systemid=" + field.getJSONArray("FieldAdded").getJSONObject(0).getInt("field_id")
                + "&description=East&st=1&dw=135&rate=22&ef=80&diameter=3&pattern=360&rt=9&pressurize_minutes=2"))
                .getJSONArray("ZoneAdded").getJSONObject(0);
        // The day is set on the server before launch, so the zone opens on it.
        call("/Edit/updateZonePhenology.php?ff_id=" + zone.getInt("id") + "&zone=" + zone.getInt("zone_id") + "&phase_day=" + day);
        MainActivity main = launchSignedIn(user);
        // Row 0 of each list is not a system or zone, so row 1 is the only system and then its
        // only zone.
        tapRow(main, 1);
        ZonesViewController zones = follow(main, ZonesViewController.class);
        tapRow(zones, 1);
        return follow(zones, ZoneViewController.class);
    }

    private static EditStageViewController editStage(ActivityController<AdjustStagesViewController> c, int row) {
        tapRow(c.get(), row);
        // The list screen is paused before the edit screen opens, and the caller resumes it once
        // the edit closes.
        c.pause();
        return follow(c.get(), EditStageViewController.class);
    }

    /** Moves the slider of the row, as a drag does, once every row is drawn. */
    private static void slide(EditStageViewController edit, int row, int progress) {
        rows(edit);
        ListView list = (ListView) edit.findViewById(R.id.listview);
        ((SeekBar) list.getAdapter().getView(row, null, list).findViewById(R.id.slider)).setProgress(progress);
    }
}
