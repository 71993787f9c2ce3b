package tw.dorlelio.app.beanfunsdk.internal.model;

import unnamed.JsonField;

public class PayloadItem {
    @JsonField("payload")
    public String payload;
}
