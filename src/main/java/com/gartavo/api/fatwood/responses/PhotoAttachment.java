/*
 * Builds a Photo from a loosely typed Gson map for an uploaded attachment, keeping only its
 * "links" sub-map. Image URLs for each size are read from that sub-map by fixed keys.
 */
package com.gartavo.api.fatwood.responses;

import com.google.gson.internal.LinkedTreeMap;
import com.calredor.greenwood.api.fatwood.responses.Photo;

/**
 * Класс для парсинга нестандартного ответа на запрос загрузки фотографии
 */
public class PhotoAttachment extends Photo {
    private LinkedTreeMap<String, String> links;

    /**
     * Returns null for a null map. Otherwise it copies only the "links" entry with an unchecked
     * cast, so an absent entry leaves links null and each getter then throws NullPointerException.
     */
    public static PhotoAttachment photoFromAttachment(LinkedTreeMap attachmentMap) {
        if (attachmentMap == null)
            return null;
        PhotoAttachment photo = new PhotoAttachment();
        photo.links = (LinkedTreeMap) attachmentMap.get("links");
        return photo;
    }

    /**
     * Each getter returns null when its key is absent from the links map.
     */
    public String get160ThumbnailUrl() {
        return links.get("c160x160");
    }

    public String get320ThumbnailUrl() {
        return links.get("c320x320");
    }

    public String get640PreviewUrl() {
        return links.get("r640x960");
    }

    public String getOriginalUrl() {
        return links.get("original");
    }

}
