package com.jaltavel.baselibrary.bean;

/**
 * A user's home-page data as the server gives it (getPersonaHome); its fields come with the pages that read them.
 */
public class PersonaRespond {
}
