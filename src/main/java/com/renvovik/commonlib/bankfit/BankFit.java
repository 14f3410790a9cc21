/*
 * Looks up a name for an input string by matching its leading characters against codes loaded
 * once, at construction, from an XML asset parsed by BankXmlHandler.
 */
package com.renvovik.commonlib.bankfit;

import android.content.Context;
import android.content.res.AssetManager;

import com.renvovik.commonlib.bankfit.parser.BankXmlHandler;
import com.renvovik.commonlib.bankfit.model.BankFitRecord;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class BankFit {
    private static final String TAG = "BankFit";
    private List<BankFitRecord> entries = new ArrayList<>();
    private Context context;

    public BankFit(Context context) {
        this.context = context;
        loadBankData();
    }

    /**
     * Any failure while opening, parsing or closing is only printed and leaves entries empty,
     * because records are added only after the stream closes without error.
     */
    private void loadBankData() {
        AssetManager assetManager = context.getAssets();
        try {
            InputStream in = assetManager.open("xml/bank_data.xml");
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser saxParser = factory.newSAXParser();

            BankXmlHandler saxHandler = new BankXmlHandler();

            saxParser.parse(in, saxHandler);
            in.close();
            entries.addAll(saxHandler.getRecords());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查找bankname
     */
    public String findBankName(String bank) {
        // Inputs shorter than five characters return "". Records are checked in load order, and
        // the first whose code is a prefix wins: for the input 622202123, a code 622202 matches
        // via substring(0, 6). The length check keeps substring in range.
        if (null == bank || bank.length() < 5) return "";
        for (BankFitRecord record : entries) {
            if (record.getCode().length() <= bank.length()
                    && record.getCode().equals(bank.substring(0, record.getCode().length()))) {
                return record.getName();
            }
        }
        return "";
    }
}
