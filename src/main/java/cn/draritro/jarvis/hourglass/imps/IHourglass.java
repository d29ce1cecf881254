/*
 * Lifecycle contract: start, stop, onDestory, and isWorking reporting current activity.
 */
package cn.draritro.jarvis.hourglass.imps;

public interface IHourglass {

    public void start();

    public void stop();

    public void onDestory();

    public boolean isWorking();


}
