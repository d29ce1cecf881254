/*
 * Converts a Cursor row into a T, and a T back into ContentValues for storage.
 */
package cn.draritro.tools.download2;

import android.content.ContentValues;
import android.database.Cursor;

public abstract class DatabaseBuilder<T extends Object> {

    public abstract T build(Cursor cursor);

    public abstract ContentValues deconstruct(T t);
}
