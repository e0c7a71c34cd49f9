package com.elnorix.noteme;

import java.io.Serializable;

/**
 * One row of the tasks table. Serializable, as it is handed to EditNote as an intent extra.
 */
public class Notes implements Serializable {

    int id;
    String title,status,message,date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
