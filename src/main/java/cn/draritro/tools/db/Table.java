/*
 * Pairs a mapped class with its CREATE TABLE statement; getTableName returns the class itself, and
 * onUpgrade uses that class's simple name as the table name.
 */
package cn.draritro.tools.db;

/**
 * 数据表对象，用于记录 bean 类（类名作为数据库表名）的数据表对象
 */
public class Table {

    /**
     * 映射的 java 类，可以通过这个类的类名得到表名
     */
    private Class tableClass;
    /**
     * 创建该 bean 类数据库表的 sql 语句
     */
    private String sql;

    public Table(Class tableClass, String sql) {
        this.tableClass = tableClass;
        this.sql = sql;
    }

    public String getSql() {
        return sql;
    }

    public Class getTableName() {
        return tableClass;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    public void setTableName(Class tableClass) {
        this.tableClass = tableClass;
    }

    @Override
    public String toString() {
        // Prints the class and the statement, for logging.
        return "Table{" +
                "tableName=" + tableClass +
                ", sql='" + sql + '\'' +
                '}';
    }
}
