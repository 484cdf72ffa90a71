/*
 * Serializable Gson model naming the map icons. There are pickup and destination station icons,
 * each in a normal and a `_selected` variant, plus one for the vehicle. All values are plain
 * strings with getters and setters. This class only stores them and never interprets them.
 */
package eu.syrelio.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MapIcons implements Serializable {

    /**
     * Each station icon is paired with a `_selected` field, so the caller picks one of the two by
     * selection state.
     */
    @SerializedName("abholhaltestelle")
    private String mStartStation;

    @SerializedName("abholhaltestelle_selected")
    private String mStartStationSelected;

    @SerializedName("zielhaltestelle")
    private String mDestinationStation;

    @SerializedName("zielhaltestelle_selected")
    private String mDestinationStationSelected;

    /**
     * The vehicle has only one icon, with no selected variant.
     */
    @SerializedName("fahrzeug")
    private String mVehicle;

    public String getVehicle() {
        return mVehicle;
    }

    public void setVehicle(String vehicle) {
        mVehicle = vehicle;
    }

    public String getStartStation() {
        return mStartStation;
    }

    public void setStartStation(String startStation) {
        mStartStation = startStation;
    }

    public String getStartStationSelected() {
        return mStartStationSelected;
    }

    public void setStartStationSelected(String startStationSelected) {
        mStartStationSelected = startStationSelected;
    }

    public String getDestinationStation() {
        return mDestinationStation;
    }

    public void setDestinationStation(String destinationStation) {
        mDestinationStation = destinationStation;
    }

    public String getDestinationStationSelected() {
        return mDestinationStationSelected;
    }

    public void setDestinationStationSelected(String destinationStationSelected) {
        mDestinationStationSelected = destinationStationSelected;
    }
}
