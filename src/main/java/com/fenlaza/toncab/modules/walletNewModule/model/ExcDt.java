package com.fenlaza.toncab.modules.walletNewModule.model;

import java.io.Serializable;

/**
 * Exchange details of an estimate (user's and trip city's currencies, rate, rider amount). Built
 * and written back by Gson as part of est_data.
 */
public class ExcDt implements Serializable {
    private String u_pg_currency;
    private String u_currency;
    private String u_city_id;
    private String pg_currency;
    private String city_id;
    private String currency;
    private String exchange_rate;
    private String rider_amt;
}
