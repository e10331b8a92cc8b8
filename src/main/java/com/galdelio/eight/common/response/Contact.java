/*
 * Plain holder whose fields are public and set directly by whoever reads the contacts.
 */
package com.galdelio.eight.common.response;

/**
 * One row read from the phone's contacts: the contact's id with his name, or with one of his
 * numbers.
 */
public class Contact {

    public String id;
    public String name;
    public String number;
}
