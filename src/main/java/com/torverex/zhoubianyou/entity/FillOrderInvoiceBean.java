/*
 * Copies invoice details into a separate object used when submitting an order. The fields have
 * getters but no setters, so the static factory is the only way to fill them. Unlike most beans
 * here, this class is not Serializable.
 */
package com.torverex.zhoubianyou.entity;

/** 下单时提交的发票信息 */
public class FillOrderInvoiceBean {
    private String fdTypeID;
    private String fdAction;
    private String fdTitle;
    private String fdAddressee;
    private String fdAddress;
    private String fdPhone;

    public String getFdTypeID() {
        return fdTypeID;
    }

    public String getFdAction() {
        return fdAction;
    }

    public String getFdTitle() {
        return fdTitle;
    }

    public String getFdAddressee() {
        return fdAddressee;
    }

    public String getFdAddress() {
        return fdAddress;
    }

    public String getFdPhone() {
        return fdPhone;
    }

    /**
     * Copies the six fields one by one, so reassigning fields on invoiceBean afterwards does not
     * alter the copy; a null invoiceBean throws NullPointerException at the first getter call.
     */
    public static FillOrderInvoiceBean createByInvoiceBean(InvoiceBean invoiceBean) {
        FillOrderInvoiceBean bean = new FillOrderInvoiceBean();
        bean.fdTypeID = invoiceBean.getFdTypeID();
        bean.fdAction = invoiceBean.getFdAction();
        bean.fdTitle = invoiceBean.getFdTitle();
        bean.fdAddressee = invoiceBean.getFdAddressee();
        bean.fdAddress = invoiceBean.getFdAddress();
        bean.fdPhone = invoiceBean.getFdPhone();
        return bean;
    }
}
