/*
 * Holds one column's name and its SQL type fragment; findMissingColumns creates these with the
 * fragment's trailing comma, which onUpgrade strips before adding the column.
 */
package cn.draritro.tools.db;

/**
 * 数据库字段 bean 类
 */
public class FieldBean {
    /**
     * 字段名称
     */
    private String fieldName;
    /**
     * 字段类型
     */
    private String fieldType;

    public FieldBean(String fieldName, String fieldType) {
        this.fieldName = fieldName;
        this.fieldType = fieldType;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }
}
