package cn.draritro.wakanda.db.pools.imps;

import java.util.List;

/**
 * A set-like pool of elements that also hands out a random element.
 */
public interface IPool<E> {
    /**
     * 添加元素
     */
    void addElement(E element);

    /**
     * 添加元素
     */
    void addElement(List<E> list);

    /**
     * @param element 元素
     */
    boolean deleteElement(E element);

    /**
     * @param index 元素下标
     */
    void deleteElement(int index);

    /**
     * 随机获取元素
     */
    E random();

    boolean isEmpty();

    void clearPool();

    void onDestory();
}
