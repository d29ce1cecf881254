/*
 * Keeps a duplicate-free list of elements in a CopyOnWriteArrayList, so it can be read and
 * iterated while other threads add or remove, and hands out a random element on request. Adds go
 * through the single-element addElement, so the list overload gets the same duplicate check. After
 * onDestory the list reference is null; random, isEmpty, clearPool and onDestory check for that.
 */
package cn.draritro.wakanda.db.pools;

import cn.draritro.wakanda.db.pools.imps.IPool;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 数据集合
 */
public class BasePool<E> implements IPool<E> {

    protected CopyOnWriteArrayList<E> elementPool = null;

    public BasePool() {
        elementPool = new CopyOnWriteArrayList<E>();
    }

    /**
     * @param element 元素
     */
    public void addElement(E element) {
        // Duplicates are judged by equals, so adding "a" twice leaves one entry.
        if (!elementPool.contains(element)) {
            elementPool.add(element);
        }
    }

    /**
     * @param List 元素
     */
    public void addElement(final List<E> List) {
        if (List == null || List.size() <= 0) {
            return;
        }
        // Null entries are skipped and the rest pass the duplicate check, so [a, null, a, b] adds
        // only a and b.
        for (E e : List) {
            if (e != null) {
                addElement(e);
            }
        }
    }

    /**
     * @param element 元素
     * @return true 删除元素成功, false 删除失败
     */
    public boolean deleteElement(E element) {
        return (elementPool.contains(element)) ? elementPool.remove(element) : false;
    }

    /**
     * @param index 元素下标
     */
    public void deleteElement(int index) {
        if (index > elementPool.size() || index < 0) {
            throw new IllegalArgumentException("index 参数不合法...");
        }
        elementPool.remove(index);
    }

    /**
     * 随机
     */
    public E random() {
        E element = null;
        if (elementPool != null && elementPool.size() > 0) {
            final Random random = new Random();
            // nextInt(size) gives 0 to size-1, so with 3 elements the index is 0, 1 or 2; an empty
            // pool returns null.
            int index = random.nextInt(elementPool.size());
            element = elementPool.get(index);
        }
        return element;
    }

    public boolean isEmpty() {
        return (elementPool != null && elementPool.size() <= 0);
    }

    public void clearPool() {
        if (elementPool != null) elementPool.clear();
    }

    public void onDestory() {
        if (elementPool != null) {
            clearPool();
            elementPool = null;
        }
    }
}
