package com.bralavo.annapurtiatm.Utils;

public interface WebURLs {

    String URL = "http://203.0.113.10/svc/webservice.asmx";
}
