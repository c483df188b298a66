package com.soldania.awesome.bean;

/**
 * List bean of the deprecated LookForPeopleFragment (found-pet posts): the same see_ keys as
 * LookForPetData.
 */
public class LookForPeopleData extends LookForPetData {
}
