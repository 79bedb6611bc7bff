/*
 * Holds emoticons for lookup by name, together with an index-to-name map and an insertion-ordered
 * list of names, which add, merge and clear update together. The getters return the field objects
 * themselves, so changes made through them alter this cache.
 */
package app.emoticon;

import java.util.ArrayList;
import java.util.HashMap;

import kr.co.pelvanex.atv.model.emoticonitem.Emoticon;

public class EmoticonCache {
    private HashMap<Integer, String> nameByIndex;
    private HashMap<String, Emoticon> emoticonByName;
    private ArrayList<String> nameOrder;

    public EmoticonCache() {
        emoticonByName = new HashMap<>();
        nameByIndex = new HashMap<>();
        nameOrder = new ArrayList<>();
    }

    public void merge(EmoticonCache cache) {
        nameByIndex.putAll(cache.getNameByIndex());
        emoticonByName.putAll(cache.getEmoticonByName());
        nameOrder.addAll(cache.getNameOrder());
    }

    /**
     * A repeated index or name replaces the earlier map entry, but nameOrder still gains the name
     * again.
     */
    public void add(int index, String name, Emoticon emoticon) {
        nameByIndex.put(index, name);
        emoticonByName.put(name, emoticon);
        nameOrder.add(name);
    }

    public HashMap<String, Emoticon> getEmoticonByName() {
        return emoticonByName;
    }

    public Emoticon getEmoticon(String name) {
        return emoticonByName.get(name);
    }

    public HashMap<Integer, String> getNameByIndex() {
        return nameByIndex;
    }

    public ArrayList<String> getNameOrder() {
        return nameOrder;
    }

    /**
     * Counts distinct indices, so it can be smaller than the size of nameOrder.
     */
    public int getCount() {
        return nameByIndex.size();
    }

    public void clear() {
        emoticonByName.clear();
        nameByIndex.clear();
        nameOrder.clear();
    }
}
