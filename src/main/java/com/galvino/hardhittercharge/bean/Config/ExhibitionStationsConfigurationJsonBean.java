package com.galvino.hardhittercharge.bean.Config;

/**
 * Exhibition stations configuration, parsed from JSON; no field is read yet.
 */
public class ExhibitionStationsConfigurationJsonBean {
}
