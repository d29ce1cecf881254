/*
 * Contract whose three methods each return an Hourglass: one takes a required HourglassConfig, one
 * a callback, one nothing.
 */
package cn.draritro.jarvis.hourglass.imps;

import androidx.annotation.NonNull;

import cn.draritro.jarvis.hourglass.Hourglass;

public interface IConfig {

    public Hourglass setConfig(@NonNull Hourglass.HourglassConfig hourglassConfig);

    public Hourglass setCallback(IHourglassCallback callback);

    public Hourglass builder();

}
