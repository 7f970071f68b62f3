/*
 * Mutable holder for settings that koch.onCreate reads from SharedPreferences, with no checks, so
 * string fields are null when their key is unset. Each field has a getter and a setter with
 * unrelated names: for example, oral and bologna store and read "protein", readable and species
 * hold "mandir", and vermont and pools hold "saturday".
 */
package com.Bellanix.lovely.hd;

public class receives
{
    public String superstar;
    public String fund;
    public long gala;
    public long talks;
    public long annually;
    public long elevation;
    public long solutions;
    public String cosmetics;
    public String shortest;
    public String draper;
    public String omswaroop;


    public String bologna() {
        return superstar;
    }

    public void oral(String network) {
        this.superstar = network;
    }

    public String species() {
        return fund;
    }

    public void readable(String adUnitId) {
        this.fund = adUnitId;
    }

    /**
     * Set from "acute" by rich; no shown code reads attract.
     */
    public long attract() {
        return gala;
    }

    public void rich(long percent) {
        this.gala = percent;
    }

    public long come() {
        return talks;
    }

    public void survived(long galleryAdLimit) {
        this.talks = galleryAdLimit;
    }

    /**
     * Set from "chevrolet" by computed; no shown code reads baby.
     */
    public long baby() {
        return annually;
    }

    public void computed(long viewInterval) {
        this.annually = viewInterval;
    }

    public long bother() {
        return elevation;
    }

    public void flyers(long laterLimit) {
        this.elevation = laterLimit;
    }

    public long pools() {
        return solutions;
    }

    public void vermont(long threshold) {
        this.solutions = threshold;
    }

    public String their() {
        return cosmetics;
    }

    public void truste(String promptType) {
        this.cosmetics = promptType;
    }

    /**
     * Holds "vedprakash"; RateClickListener lowercases it and compares it with "both" and
     * "publisher".
     */
    public String bitches() {
        return shortest;
    }

    public void minimizing(String rateTarget) {
        this.shortest = rateTarget;
    }

    public String jensen() {
        return draper;
    }

    public void akmal(String adWaits) {
        this.draper = adWaits;
    }

    public String asitashit() {
        return omswaroop;
    }

    public void programmes(String developerId) {
        this.omswaroop = developerId;
    }

}
