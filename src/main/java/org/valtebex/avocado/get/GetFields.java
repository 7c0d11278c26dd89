/*
 * Downloads every field of a user, with its zones and phenology, in one request. It rebuilds the
 * model objects and points AppDelegate's shared selections at the fresh objects. get stores the
 * user id and starts the task, and doInBackground puts that id in the query string. onPostExecute
 * parses the "Fields" array, replaces the stored field list and notifies the main activity, the
 * zones list and the zone screen; the last two are notified only when registered. A parse error or
 * missing reply ends in fieldsLoadingFailed on the main activity.
 */
package org.valtebex.avocado.get;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.valtebex.avocado.MainActivity;
import org.valtebex.avocado.model.Field;
import org.valtebex.avocado.model.FieldPhenology;
import org.valtebex.avocado.model.Zone;
import org.valtebex.avocado.util.AppDelegate;
import org.valtebex.avocado.util.HTTPDataHandler;
import org.valtebex.avocado.view_controller.ZoneViewController;
import org.valtebex.avocado.view_controller.ZonesViewController;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetFields extends AsyncTask<String,Integer,String> {
    AppDelegate appDelegate = AppDelegate.getInstance();
    ArrayList<Field> array;
    Context mContext;
    Integer userId;

    public void get(Context context, Integer userId){
        this.mContext = context;
        this.userId = userId;
        // The single empty argument is ignored; the URL is built from the userId field instead.
        this.execute("");
    }

    protected String doInBackground(String... urls) {
        String urlString = appDelegate.getDefaultUrl()+"/Get/getFieldsAndZonesAvocado.php?userid="+userId;

        HTTPDataHandler hh = new HTTPDataHandler();
        return hh.GetHTTPData(urlString);
    }

    protected void onPostExecute(String stream) {

        if(stream!=null){
            try{
                JSONObject json = new JSONObject(stream);
                if(json!=null){
                    JSONArray jsonArray = json.getJSONArray("Fields");
                    if(jsonArray!=null){
                        array = new ArrayList<>();
                        // The forecast field is cleared first so it can only end up pointing at an
                        // object from this reply. The loop sets it again when a field matches, and
                        // the fallback after the loop covers the rest.
                        appDelegate.setFieldForecast(null);
                        for(int i=0; i<jsonArray.length(); i++){

                            JSONObject j = jsonArray.getJSONObject(i);
                            Field field = new Field();
                            field.setFieldId(j.getInt("field_id"));
                            field.setDescription(j.getString("description"));
                            field.setLatitude(j.getDouble("lat"));
                            field.setLongitude(j.getDouble("lon"));
                            field.setSoil(j.getInt("soil"));
                            field.setSoilDescription(j.getString("soil_description"));
                            field.setColdProtectionThreshold(j.getDouble("low_temp"));
                            field.setUser(j.getInt("user"));
                            field.setStation(j.getInt("station"));
                            field.setRain(j.getDouble("rain"));
                            // fieldTag and zoneTag record each item's position in the reply,
                            // starting at 0.
                            field.setFieldTag(i);
                            JSONArray zonesJArray = j.getJSONArray("zones");
                            ArrayList<Zone> zonesArray = new ArrayList<>();
                            if(jsonArray!=null){
                                for(int k=0; k<zonesJArray.length(); k++){
                                    JSONObject z = zonesJArray.getJSONObject(k);
                                    Zone zone = new Zone();
                                    zone.setZoneId(z.getInt("zone"));
                                    zone.setDescription(z.getString("description"));
                                    zone.setDiameter(z.getInt("diameter"));
                                    zone.setPattern(z.getInt("pattern"));
                                    zone.setArea(z.getDouble("area"));
                                    zone.setRate(z.getDouble("rate"));
                                    zone.setNumberOfTrees(z.getInt("number_trees"));
                                    zone.setEf(z.getInt("ef"));
                                    zone.setRootDepth(z.getInt("rd"));
                                    zone.setEvents(z.getString("events"));
                                    zone.setIrrigationTypeDescription(z.getString("idesc"));
                                    zone.setIrrigationType(z.getInt("irrigation_type"));
                                    zone.setDuration(z.getDouble("duration"));
                                    zone.setInches(z.getDouble("inches"));
                                    zone.setWcsApplied(z.getString("wcs_applied"));
                                    zone.setNeedMoreEvents(z.getInt("need_more_events"));
                                    zone.setPhenologicalPhase(z.getInt("phenological_phase"));
                                    zone.setPhaseDay(z.getInt("phase_day"));
                                    zone.setPhaseDuration(z.getInt("phase_duration"));
                                    zone.setPressurizedMinutes(z.getInt("pressurize_minutes"));
                                    zone.setSystemId(z.getInt("system"));
                                    zone.setWaterConservationMode(z.getInt("wcm"));
                                    zone.setRateUnit(z.getString("unit"));
                                    zone.setZoneTag(k);
                                    zone.setZoneId(z.getInt("zone"));
                                    // Only the exact string "Y" turns the weekly report on (1);
                                    // anything else, including "y" or "N", stores 2.
                                    String weeklyReportStirng = z.getString("weekly_report");
                                    if(weeklyReportStirng.equals("Y")){
                                        zone.setWeeklyReport(1);
                                    }else {
                                        zone.setWeeklyReport(2);
                                    }

                                    FieldPhenology ff = new FieldPhenology();
                                    ff.setFieldPhenologyId(z.getInt("ff_id"));
                                    ff.setFbdDuration(z.getInt("ff_fbd_duration"));
                                    ff.setFfDuration(z.getInt("ff_ff_duration"));
                                    ff.setFgDuration(z.getInt("ff_fg_duration"));
                                    ff.setAhDuration(z.getInt("ff_ah_duration"));
                                    ff.setdDuration(z.getInt("ff_d_duration"));
                                    zone.setFieldPhenology(ff);
                                    zonesArray.add(zone);
                                    // The selected zone is swapped for the freshly parsed object
                                    // with the same zone id, so screens reading it from
                                    // AppDelegate see the new values. Ids are compared across the
                                    // zones of all fields, so the last match wins.
                                    if(appDelegate.getZoneSelected()!=null){
                                        if(zone.getZoneId().equals(appDelegate.getZoneSelected().getZoneId())){
                                            appDelegate.setZoneSelected(zone);
                                        }
                                    }

                                }

                            }
                            field.setZones(zonesArray);

                            // A forecast id of 0 means none has been chosen yet. In that case the
                            // first field in the reply becomes the forecast field and its id is
                            // remembered. Later fields with other ids then go through the equality
                            // branch and do not replace it.
                            if(appDelegate.getSystemForecastId().equals(0)){
                                appDelegate.setFieldForecast(field);
                                appDelegate.setSystemForecastId(field.getFieldId());
                            }else if(appDelegate.getSystemForecastId().equals(field.getFieldId())){
                                appDelegate.setFieldForecast(field);
                            }

                            // The selected field is replaced only when its id appears in the
                            // reply; otherwise the old object stays selected.
                            if(appDelegate.getFieldSelected()!=null){
                                if(field.getFieldId().equals(appDelegate.getFieldSelected().getFieldId())){
                                    appDelegate.setFieldSelected(field);
                                }
                            }

                            // When no savings field is set, the first field takes that role and
                            // later fields are compared with its id. For example, with fields 4, 9
                            // and 12 in the reply and none selected, field 4 is chosen.
                            if(appDelegate.getFieldSelectedSavings()!=null){
                                if(field.getFieldId().equals(appDelegate.getFieldSelectedSavings().getFieldId())){
                                    appDelegate.setFieldSelectedSavings(field);
                                }
                            }else {
                                appDelegate.setFieldSelectedSavings(field);
                            }

                            array.add(field);
                        }

                    }

                    // The list is reset before the size check, so an empty Fields array leaves
                    // AppDelegate with an empty list rather than the previous fields.
                    appDelegate.setArrayFields(new ArrayList<Field>());
                    if(array.size()>0){
                        appDelegate.setArrayFields(array);

                        // This is reached when the stored forecast id matched no field in the
                        // reply. For example, with id 7 and fields 4 and 9, field 4 becomes the
                        // forecast field while the stored id stays 7.
                        if(appDelegate.getFieldForecast()==null){
                            appDelegate.setFieldForecast(appDelegate.getArrayFields().get(0));
                        }

                    }
                    // The main activity is notified unconditionally; the zones list and the
                    // single-zone screen are notified only if their controllers are registered.
                    MainActivity.getMainActivity().fieldsLoaded();
                    ZonesViewController zones = ZonesViewController.getZonesViewController();
                    if(zones!=null){
                        zones.fieldsLoaded();
                    }

                    ZoneViewController zone = ZoneViewController.getZoneViewController();
                    if(zone!=null){
                        zone.fieldsLoaded();
                    }

                }
            }catch(Exception e){
                // A JSON error while parsing, such as a missing key in one zone, abandons the
                // whole load. The field list keeps its previous contents, but the forecast field
                // has already been cleared and selections may already point at fields parsed
                // before the error.
                e.printStackTrace();
                if(MainActivity.getMainActivity()!=null){
                    MainActivity.getMainActivity().fieldsLoadingFailed();
                }
            }
        }else{
            MainActivity.getMainActivity().fieldsLoadingFailed();
        }
    }
}
