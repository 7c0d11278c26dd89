/*
 * Holds the app's process-wide shared state on one Android Application subclass: service base
 * addresses, a default map position, HTTP verb names, the current user and the selected station,
 * field, zone and phenology, cached model lists, progress flags, and pattern strings for
 * SimpleDateFormat and DecimalFormat. Callers reach it through the static getInstance, which
 * returns the object stored by setInstance or else creates one on first call, so every later
 * getInstance caller sees the same fields. Each member is a plain getter and setter with no
 * checks, so a value stored by one caller is what any later reader gets. Lists are handed over by
 * reference, never copied.
 */
package org.valtebex.avocado.util;

import android.app.Application;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import org.valtebex.avocado.model.CurrentWeather;
import org.valtebex.avocado.model.Field;
import org.valtebex.avocado.model.Forecast;
import org.valtebex.avocado.model.HourlyForecast;
import org.valtebex.avocado.model.Notification;
import org.valtebex.avocado.model.Phenology;
import org.valtebex.avocado.model.Resource;
import org.valtebex.avocado.model.Savings;
import org.valtebex.avocado.model.Soil;
import org.valtebex.avocado.model.Station;
import org.valtebex.avocado.model.StationList;
import org.valtebex.avocado.model.User;
import org.valtebex.avocado.model.Zone;

/**
 * Every field here is an instance field except the shared instance and the three HTTP verb names,
 * which are static and so belong to the class rather than to any one object.
 */
public class AppDelegate extends Application {

    /**
     * Object handed out by getInstance; null until the first getInstance or setInstance call, and
     * replaceable at any time through setInstance.
     */
    private static AppDelegate instance = null;

    // URLs
    private String defaultUrl = "http://services.example/SIServices/SmartIrrigation/WebServices/Avocado";
    /**
     * Both base addresses are plain strings read through getDefaultUrl and getGeneralUrl; a setter
     * replaces one for every later reader of this instance.
     */
    private String generalUrl = "http://services.example/SIServices/SmartIrrigation/WebServices/General";

    // Default map position
    private LatLng defaultPosition = new LatLng(29.630771, -82.265625);

    // Api methods
    private static String deleteMethod = "DELETE";
    /**
     * The verb names are static, unlike the fields around them, so a static setter changes the
     * value read through any AppDelegate object, not only the one getInstance returns.
     */
    private static String putMethod = "PUT";
    private static String postMethod = "POST";

    // Main object temps
    private boolean connectionError;
    /**
     * These boolean flags start false and this class never changes them by itself; they only hold
     * what a caller last passed to the matching setter.
     */
    private boolean locationSelected;
    private String deviceToken; // Device token for notifications
    /**
     * Boxed Double, so latitude and longitude read as null, not 0.0, until set; callers must check
     * for null before unboxing them into a double.
     */
    Double newSystemLatitude;
    Double newSystemLongitude;

    private boolean addingNewField; // User adding a new field
    private boolean reloadData; // Whether stored data needs reloading
    /**
     * forecastFromResult, soilsLoaded and phenologiesLoaded are stored and returned exactly as
     * given, with no link between them or to the lists they sit beside.
     */
    private boolean forecastFromResult;
    private boolean soilsLoaded;
    private boolean phenologiesLoaded;

    // Actual main object instances
    User user;
    /**
     * Current selections start null and stay null until a setter stores one; the user field is
     * read through getCurrentUser and written through setUser.
     */
    Station stationSelected;
    Field fieldSelected;
    Zone zoneSelected;
    /**
     * tempNewField is its own slot, apart from fieldSelected, fieldForecast and
     * fieldSelectedSavings; storing a Field in one leaves the other three as they were.
     */
    Field tempNewField;
    /**
     * Boxed Integer ids, so an unset id reads as null rather than 0.
     */
    Integer systemForecastId;
    Phenology phenologySelected;
    Field fieldSelectedSavings;
    Integer tempPhenologyPhaseId;

    Field fieldForecast;
    CurrentWeather currentWeather;
    /**
     * The forecast lists start as empty lists, so their getters return an empty list rather than
     * null until a setter stores null.
     */
    ArrayList<Forecast> arrayForecast = new ArrayList<>();
    ArrayList<HourlyForecast> arrayHourlyForecast = new ArrayList<>();


    /**
     * Each cached list starts empty; a setter keeps the caller's list object itself and the getter
     * returns that same object, so adding to, removing from or sorting the returned list changes
     * what every other reader sees.
     */
    ArrayList<Station> arrayStations = new ArrayList<>();
    ArrayList<Field> arrayFields = new ArrayList<>();
    ArrayList<Notification> arrayNotifications = new ArrayList<>();
    ArrayList<Resource> arrayResources= new ArrayList<>();
    ArrayList<Soil> arraySoilTypes = new ArrayList<>();
    ArrayList<StationList> stationlist = new ArrayList<>();
    ArrayList<Phenology> arrayPhenologies = new ArrayList<>();
    /**
     * DescriptionMethods.orderSavingsByZone sorts the list it is given in place, so passing it the
     * list from getArraySavings reorders this stored list too.
     */
    ArrayList<Savings> arraySavings = new ArrayList<>();
    /**
     * Notification context: fromNotification starts false, while typeNotification and
     * notificationId start null because they are reference types.
     */
    boolean fromNotification;
    String typeNotification;
    Integer notificationId;

    // Date formats
    String dateFormat = "dd/MM/yyyy";
    /**
     * Strings in SimpleDateFormat pattern syntax, the kind DateMethods.dateToString and
     * stringToDate take as their format argument; for example "ha" turns three in the afternoon
     * into 3PM with an English locale.
     */
    String dateFormatHour = "dd/MM/yyyy HH:mm";
    String dateFormatMonthDay = "MM/dd";
    String dateFormatMonthDayYear = "MM/dd/yyyy";
    String dateFormatMonthDayYearExtended = "MMM dd, yyyy";
    /**
     * datePersistFormat and dateFormatApiHour put the year first with zero-padded fields, so
     * strings written in these patterns sort in date order when compared as text.
     */
    String datePersistFormat = "yyyy-MM-dd";
    String dateFormatApi = "MM-dd-yyyy";
    /**
     * EEE gives a short day name and EEEE the full one; the words come from the locale of the
     * SimpleDateFormat that uses the pattern, which dateToString fixes to English.
     */
    String dateFormatDay = "EEE";
    String dateFormatDayExtended = "EEEE";
    String dateFormatApiHour = "yyyy-MM-dd HH:mm";
    /**
     * yyyyMMdd has no separators, so each field's width matters; upper-case MM is the month, while
     * lower-case mm would be minutes.
     */
    String dateFormatApiRequest = "yyyyMMdd";
    String dateFormatMonthYear = "MMM yyyy";
    /**
     * H:mm is 24-hour with no leading zero on the hour, giving 9:05 or 21:05, whereas h:mm a
     * further down is 12-hour with a marker, giving 9:05 PM.
     */
    String dateFormatDay24Hours = "H:mm";
    String dateFormatHourTimeRange = "ha";
    String dateFormatMonthDayEx = "MMM dd";
    String dateFormatHourShort = "h:mm a";
    /**
     * Lower-case yyyy is the calendar year; upper-case YYYY would be the week year, which differs
     * from it in some days around the turn of a year.
     */
    String dateFormatYear = "yyyy";

    // Other formats
    String nullValueDescription = "_";
    /**
     * DecimalFormat patterns where each # is an optional digit, so trailing zeros are dropped:
     * with #.## the value 2.50 prints as 2.5 and 2.0 as 2, and with #.# the value 2.46 rounds to
     * 2.5.
     */
    String precisionFormatZero = "#"; // 0 decimals
    /**
     * DecimalFormat built from a pattern alone takes its separator symbols from the default
     * locale, so the same pattern can print 2.5 as 2,5 on a device set to a comma-decimal
     * language.
     */
    String precisionFormatOne = "#.#"; // 1 decimals
    String precisionFormatTwo = "#.##"; // 2 decimals
    String precisionFormatTemp = "#.#"; // temperatures 1 decimals
    String precisionFormatRain = "#.#"; // rain 1 decimals
    String precisionFormatGddBase = "#.#"; // gdd 1 decimals
    /**
     * Five optional decimals, so 29.6307714 prints as 29.63077.
     */
    String precisionFormatCoordinate = "#.#####"; // coordinates 5 decimals

    /**
     * Returns the object stored by setInstance if there is one; otherwise creates one with new and
     * keeps it, so later calls return that same object.
     */
    public static AppDelegate getInstance(){
        // Only a call that finds the slot null constructs an object, and the new object starts
        // with every field at its declared initial value.
        if (AppDelegate.instance == null){
            AppDelegate.instance = new AppDelegate();
        }
        return AppDelegate.instance;
    }

    public String getDateFormatMonthDayYearExtended() {
        return dateFormatMonthDayYearExtended;
    }

    public void setDateFormatMonthDayYearExtended(String dateFormatMonthDayYearExtended) {
        this.dateFormatMonthDayYearExtended = dateFormatMonthDayYearExtended;
    }

    public String getDateFormatDayExtended() {
        return dateFormatDayExtended;
    }

    public void setDateFormatDayExtended(String dateFormatDayExtended) {
        this.dateFormatDayExtended = dateFormatDayExtended;
    }

    public String getGeneralUrl() {
        return generalUrl;
    }

    public void setGeneralUrl(String generalUrl) {
        this.generalUrl = generalUrl;
    }

    /**
     * Setters here take effect at once for every reader of this instance; nothing checks the
     * value, so a null or malformed string is stored as given.
     */
    public String getDefaultUrl() {
        return defaultUrl;
    }

    public void setDefaultUrl(String defaultUrl) {
        this.defaultUrl = defaultUrl;
    }

    public LatLng getDefaultPosition() {
        return defaultPosition;
    }

    public void setDefaultPosition(LatLng defaultPosition) {
        this.defaultPosition = defaultPosition;
    }

    public boolean isConnectionError() {
        return connectionError;
    }

    public void setConnectionError(boolean connectionError) {
        this.connectionError = connectionError;
    }

    public boolean isReloadData() {
        return reloadData;
    }

    public void setReloadData(boolean reloadData) {
        this.reloadData = reloadData;
    }

    /**
     * Returns the live stored list, not a copy.
     */
    public ArrayList<Station> getArrayStations() {
        return arrayStations;
    }

    /**
     * Keeps the caller's list object; a null argument makes getArrayStations return null
     * afterwards instead of an empty list.
     */
    public void setArrayStations(ArrayList<Station> arrayStations) {
        this.arrayStations = arrayStations;
    }

    public ArrayList<Field> getArrayFields() {
        return arrayFields;
    }

    public void setArrayFields(ArrayList<Field> arrayFields) {
        this.arrayFields = arrayFields;
    }

    public Station getStationSelected() {
        return stationSelected;
    }

    public void setStationSelected(Station stationSelected) {
        this.stationSelected = stationSelected;
    }

    public Field getFieldSelected() {
        return fieldSelected;
    }

    public void setFieldSelected(Field fieldSelected) {
        this.fieldSelected = fieldSelected;
    }

    /**
     * The getter is named getCurrentUser and the setter setUser; both read and write the same user
     * field.
     */
    public User getCurrentUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Zone getZoneSelected() {
        return zoneSelected;
    }

    public void setZoneSelected(Zone zoneSelected) {
        this.zoneSelected = zoneSelected;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public boolean isLocationSelected() {
        return locationSelected;
    }

    public void setLocationSelected(boolean locationSelected) {
        this.locationSelected = locationSelected;
    }

    /**
     * Returns null, not zero, when no latitude has been stored.
     */
    public Double getNewSystemLatitude() {
        return newSystemLatitude;
    }

    public void setNewSystemLatitude(Double newSystemLatitude) {
        this.newSystemLatitude = newSystemLatitude;
    }

    public Double getNewSystemLongitude() {
        return newSystemLongitude;
    }

    public void setNewSystemLongitude(Double newSystemLongitude) {
        this.newSystemLongitude = newSystemLongitude;
    }

    public ArrayList<Soil> getArraySoilTypes() {
        return arraySoilTypes;
    }

    public void setArraySoilTypes(ArrayList<Soil> arraySoilTypes) {
        this.arraySoilTypes = arraySoilTypes;
    }

    public ArrayList<StationList> getStationlist() {
        return stationlist;
    }

    public void setStationlist(ArrayList<StationList> stationlist) {
        this.stationlist = stationlist;
    }

    public Field getTempNewField() {
        return tempNewField;
    }

    public void setTempNewField(Field tempNewField) {
        this.tempNewField = tempNewField;
    }

    public ArrayList<Notification> getArrayNotifications() {
        return arrayNotifications;
    }

    public void setArrayNotifications(ArrayList<Notification> arrayNotifications) {
        this.arrayNotifications = arrayNotifications;
    }

    public ArrayList<Resource> getArrayResources() {
        return arrayResources;
    }

    public void setArrayResources(ArrayList<Resource> arrayResources) {
        this.arrayResources = arrayResources;
    }

    public CurrentWeather getCurrentWeather() {
        return currentWeather;
    }

    public void setCurrentWeather(CurrentWeather currentWeather) {
        this.currentWeather = currentWeather;
    }

    public ArrayList<Forecast> getArrayForecast() {
        return arrayForecast;
    }

    public void setArrayForecast(ArrayList<Forecast> arrayForecast) {
        this.arrayForecast = arrayForecast;
    }

    public ArrayList<HourlyForecast> getArrayHourlyForecast() {
        return arrayHourlyForecast;
    }

    public void setArrayHourlyForecast(ArrayList<HourlyForecast> arrayHourlyForecast) {
        this.arrayHourlyForecast = arrayHourlyForecast;
    }

    public boolean isForecastFromResult() {
        return forecastFromResult;
    }

    public void setForecastFromResult(boolean forecastFromResult) {
        this.forecastFromResult = forecastFromResult;
    }

    public Field getFieldForecast() {
        return fieldForecast;
    }

    public void setFieldForecast(Field fieldForecast) {
        this.fieldForecast = fieldForecast;
    }

    public Integer getSystemForecastId() {
        return systemForecastId;
    }

    public void setSystemForecastId(Integer systemForecastId) {
        this.systemForecastId = systemForecastId;
    }

    public boolean isAddingNewField() {
        return addingNewField;
    }

    public void setAddingNewField(boolean addingNewField) {
        this.addingNewField = addingNewField;
    }

    public ArrayList<Phenology> getArrayPhenologies() {
        return arrayPhenologies;
    }

    public void setArrayPhenologies(ArrayList<Phenology> arrayPhenologies) {
        this.arrayPhenologies = arrayPhenologies;
    }

    public boolean isSoilsLoaded() {
        return soilsLoaded;
    }

    public void setSoilsLoaded(boolean soilsLoaded) {
        this.soilsLoaded = soilsLoaded;
    }

    public boolean isPhenologiesLoaded() {
        return phenologiesLoaded;
    }

    public void setPhenologiesLoaded(boolean phenologiesLoaded) {
        this.phenologiesLoaded = phenologiesLoaded;
    }

    public Phenology getPhenologySelected() {
        return phenologySelected;
    }

    public void setPhenologySelected(Phenology phenologySelected) {
        this.phenologySelected = phenologySelected;
    }

    public Integer getTempPhenologyPhaseId() {
        return tempPhenologyPhaseId;
    }

    public void setTempPhenologyPhaseId(Integer tempPhenologyPhaseId) {
        this.tempPhenologyPhaseId = tempPhenologyPhaseId;
    }

    public ArrayList<Savings> getArraySavings() {
        return arraySavings;
    }

    public void setArraySavings(ArrayList<Savings> arraySavings) {
        this.arraySavings = arraySavings;
    }

    public Field getFieldSelectedSavings() {
        return fieldSelectedSavings;
    }

    public void setFieldSelectedSavings(Field fieldSelectedSavings) {
        this.fieldSelectedSavings = fieldSelectedSavings;
    }

    /**
     * Replaces the object getInstance returns; passing null makes the next getInstance call build
     * a fresh one with default values.
     */
    public static void setInstance(AppDelegate instance) {
        AppDelegate.instance = instance;
    }

    /**
     * Static accessors: the verb names live on the class, so these work without first calling
     * getInstance.
     */
    public static String getDeleteMethod() {
        return deleteMethod;
    }

    /**
     * A new verb name stored here is what every later reader gets, across all AppDelegate objects.
     */
    public static void setDeleteMethod(String deleteMethod) {
        AppDelegate.deleteMethod = deleteMethod;
    }

    public static String getPutMethod() {
        return putMethod;
    }

    public static void setPutMethod(String putMethod) {
        AppDelegate.putMethod = putMethod;
    }

    public static String getPostMethod() {
        return postMethod;
    }

    public static void setPostMethod(String postMethod) {
        AppDelegate.postMethod = postMethod;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getDateFormatHour() {
        return dateFormatHour;
    }

    public void setDateFormatHour(String dateFormatHour) {
        this.dateFormatHour = dateFormatHour;
    }

    public String getDateFormatMonthDay() {
        return dateFormatMonthDay;
    }

    public void setDateFormatMonthDay(String dateFormatMonthDay) {
        this.dateFormatMonthDay = dateFormatMonthDay;
    }

    public String getDateFormatMonthDayYear() {
        return dateFormatMonthDayYear;
    }

    public void setDateFormatMonthDayYear(String dateFormatMonthDayYear) {
        this.dateFormatMonthDayYear = dateFormatMonthDayYear;
    }

    public String getDatePersistFormat() {
        return datePersistFormat;
    }

    public void setDatePersistFormat(String datePersistFormat) {
        this.datePersistFormat = datePersistFormat;
    }

    public String getDateFormatApi() {
        return dateFormatApi;
    }

    public void setDateFormatApi(String dateFormatApi) {
        this.dateFormatApi = dateFormatApi;
    }

    public String getDateFormatDay() {
        return dateFormatDay;
    }

    public void setDateFormatDay(String dateFormatDay) {
        this.dateFormatDay = dateFormatDay;
    }

    public String getDateFormatApiHour() {
        return dateFormatApiHour;
    }

    public void setDateFormatApiHour(String dateFormatApiHour) {
        this.dateFormatApiHour = dateFormatApiHour;
    }

    public String getDateFormatApiRequest() {
        return dateFormatApiRequest;
    }

    public void setDateFormatApiRequest(String dateFormatApiRequest) {
        this.dateFormatApiRequest = dateFormatApiRequest;
    }

    public String getDateFormatMonthYear() {
        return dateFormatMonthYear;
    }

    public void setDateFormatMonthYear(String dateFormatMonthYear) {
        this.dateFormatMonthYear = dateFormatMonthYear;
    }

    public String getDateFormatDay24Hours() {
        return dateFormatDay24Hours;
    }

    public void setDateFormatDay24Hours(String dateFormatDay24Hours) {
        this.dateFormatDay24Hours = dateFormatDay24Hours;
    }

    public String getDateFormatHourTimeRange() {
        return dateFormatHourTimeRange;
    }

    public void setDateFormatHourTimeRange(String dateFormatHourTimeRange) {
        this.dateFormatHourTimeRange = dateFormatHourTimeRange;
    }

    public String getDateFormatMonthDayEx() {
        return dateFormatMonthDayEx;
    }

    public void setDateFormatMonthDayEx(String dateFormatMonthDayEx) {
        this.dateFormatMonthDayEx = dateFormatMonthDayEx;
    }

    public String getDateFormatHourShort() {
        return dateFormatHourShort;
    }

    public void setDateFormatHourShort(String dateFormatHourShort) {
        this.dateFormatHourShort = dateFormatHourShort;
    }

    /**
     * Text for a missing number; DescriptionMethods.setDescriptionDouble returns it when handed
     * null, so changing it changes every blank value that method produces.
     */
    public String getNullValueDescription() {
        return nullValueDescription;
    }

    public void setNullValueDescription(String nullValueDescription) {
        this.nullValueDescription = nullValueDescription;
    }

    public String getPrecisionFormatZero() {
        return precisionFormatZero;
    }

    public void setPrecisionFormatZero(String precisionFormatZero) {
        this.precisionFormatZero = precisionFormatZero;
    }

    public String getPrecisionFormatOne() {
        return precisionFormatOne;
    }

    public void setPrecisionFormatOne(String precisionFormatOne) {
        this.precisionFormatOne = precisionFormatOne;
    }

    public String getPrecisionFormatTwo() {
        return precisionFormatTwo;
    }

    public void setPrecisionFormatTwo(String precisionFormatTwo) {
        this.precisionFormatTwo = precisionFormatTwo;
    }

    public String getPrecisionFormatTemp() {
        return precisionFormatTemp;
    }

    public void setPrecisionFormatTemp(String precisionFormatTemp) {
        this.precisionFormatTemp = precisionFormatTemp;
    }

    public String getPrecisionFormatRain() {
        return precisionFormatRain;
    }

    public void setPrecisionFormatRain(String precisionFormatRain) {
        this.precisionFormatRain = precisionFormatRain;
    }

    public String getPrecisionFormatGddBase() {
        return precisionFormatGddBase;
    }

    public void setPrecisionFormatGddBase(String precisionFormatGddBase) {
        this.precisionFormatGddBase = precisionFormatGddBase;
    }

    public String getPrecisionFormatCoordinate() {
        return precisionFormatCoordinate;
    }

    public void setPrecisionFormatCoordinate(String precisionFormatCoordinate) {
        this.precisionFormatCoordinate = precisionFormatCoordinate;
    }

    public String getTypeNotification() {
        return typeNotification;
    }

    public void setTypeNotification(String typeNotification) {
        this.typeNotification = typeNotification;
    }

    public Integer getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(Integer notificationId) {
        this.notificationId = notificationId;
    }

    public boolean isFromNotification() {
        return fromNotification;
    }

    public void setFromNotification(boolean fromNotification) {
        this.fromNotification = fromNotification;
    }

    public String getDateFormatYear() {
        return dateFormatYear;
    }

    public void setDateFormatYear(String dateFormatYear) {
        this.dateFormatYear = dateFormatYear;
    }
}
