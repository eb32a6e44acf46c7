package com.alnotor.addme.model.data;

import android.databinding.BaseObservable;

public class BaseModel extends BaseObservable {
}
