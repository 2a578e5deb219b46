/*
 * Holds the catalogs list of an e-book reply; each EBookCatalog gives a chapter's id, name and
 * summary, exposed only through getters.
 */
package com.kk.dict.net.netbean;

import java.util.List;

/**
 * The chapters of one e-book.
 */
public class EBookCatalogResp {
    private List<EBookCatalog> catalogs;

    public List<EBookCatalog> getCatalogs() {
        return catalogs;
    }

    public static class EBookCatalog {
        private int id;
        private String name;
        private String summary;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSummary() {
            return summary;
        }
    }
}
