package com.valvidex.travel.network.bean.produt;

import java.io.Serializable;

public class ProductCategoryBean implements Serializable {
}
