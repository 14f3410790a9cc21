package com.renvovik.commonlib.bankfit.parser;

import com.renvovik.commonlib.bankfit.model.BankFitRecord;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects one record per element that carries a code attribute, with its id and name
 * attributes, in file order.
 */
public class BankXmlHandler extends DefaultHandler {

    private final List<BankFitRecord> records = new ArrayList<>();

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        String code = attributes.getValue("code");
        if (code != null) {
            records.add(new BankFitRecord(attributes.getValue("id"), attributes.getValue("name"), code));
        }
    }

    public List<BankFitRecord> getRecords() {
        return records;
    }
}
