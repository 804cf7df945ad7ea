package com.gartavo.api.fatwood.responses;

import com.calredor.greenwood.api.fatwood.responses.FatwoodApiResponse;

import java.util.ArrayList;

/**
 * Users found for dating; empty when there is nobody new to show.
 */
public class SearchList extends FatwoodApiResponse {

    private ArrayList<User> users = new ArrayList<>();

    public ArrayList<User> getUsers() {
        return users;
    }
}
