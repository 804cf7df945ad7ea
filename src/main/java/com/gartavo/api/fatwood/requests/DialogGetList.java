/*
 * Builds a dialog.getList API call for a page of dialogs. The call can be narrowed by filter text,
 * a before or after cursor, a limit, and an optional relation filter. The overloaded constructors
 * all delegate to the four-argument one and leave unused cursors null. setFilterRelation and
 * getFilteredDialogs are the two other ways to configure the request, and the response is parsed
 * as DialogsList.
 */
package com.gartavo.api.fatwood.requests;

import com.gartavo.api.fatwood.responses.DialogsList;
import com.gartavo.utils.Utils;
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;

public class DialogGetList extends FatwoodApiRequest<DialogsList> {
    private String filterName = null;
    private Long before;
    private int limit;
    private Long after;
    private Integer filterRelation;

    /**
     * Находим список диалогов с учётом фильтра
     *
     * @param filter - текст фильтра или null
     */
    public DialogGetList(String filter, String before, String after, int limit) {
        filterName = filter;
        this.before = Utils.stringToLong(before);
        this.limit = limit;
        this.after = Utils.stringToLong(after);
    }

    /**
     * Pages backwards from the given cursor without a filter. For example, DialogGetList("500",
     * 20) sets before from "500", after to null and limit to 20.
     */
    public DialogGetList(String before, int limit) {
        this(null, before, null, limit);
    }

    /**
     * The int-first parameter order is what keeps this overload apart from the (String, int) one
     * that sets before.
     */
    public DialogGetList(int limit, String after) {
        this(null, null, after, limit);
    }

    public DialogGetList(int limit) {
        this(null, null, null, limit);
    }

    /**
     * ALL is never stored, so filterRelation stays null unless MESSAGES or CONTACTS is passed, and
     * passing ALL leaves any earlier value unchanged. The method returns this so calls can be
     * chained after construction.
     */
    public DialogGetList setFilterRelation(@FilterRelation.Type int filterRelation) {
        if (filterRelation != FilterRelation.ALL)
            this.filterRelation = filterRelation;
        return this;
    }

    /**
     * Поиск диалогов по введённому тексту
     *
     * @param query - текст фильтра
     */
    public static DialogGetList getFilteredDialogs(CharSequence query, int limit) {
        // query must be non-null, because toString is called on it directly; both cursors are left
        // null.
        return new DialogGetList(query.toString(), null, null, limit);
    }

    @Override
    public Class<DialogsList> getResponseClass() {
        return DialogsList.class;
    }

    @Override
    public String getMethodName() {
        return "dialog.getList";
    }

    public static class FilterRelation {
        public static final int ALL = 0;
        public static final int MESSAGES = 1;
        public static final int CONTACTS = 2;

        public @interface Type {}
    }

}
