package com.gartavo.api.fatwood.requests;

import com.gartavo.api.fatwood.responses.SearchList;
import com.calredor.greenwood.api.fatwood.requests.FatwoodApiRequest;

/**
 * Asks for the next users to show in dating, matching the own search params.
 */
public class SearchGetListRequest extends FatwoodApiRequest<SearchList> {

    private int limit;

    public SearchGetListRequest(int limit) {
        this.limit = limit;
    }

    @Override
    public Class<SearchList> getResponseClass() {
        return SearchList.class;
    }

    @Override
    public String getMethodName() {
        return "search.getList";
    }
}
