/*
 * Callback contract with three no-argument notifications: onStart, onStop and pointOfTime.
 */
package cn.draritro.jarvis.hourglass.imps;

public interface IHourglassCallback {

    public void onStart();

    public void onStop();

    public void pointOfTime();

}
